/*
 * Watches a video view's playback and fires this binder's items once the played duration reaches
 * the configured threshold. isReady looks up the view by key, then schedules a polling timer whose
 * callback reads the played duration. The first reading at or above the threshold activates the
 * items and cancels the timer. stop releases the items and cancels the timer at any time.
 */
package com.kwai.network.core;

import android.util.Pair;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * 将轮询的时间间隔定为
 * 观看视频时间/10，
 * 播放时间达到设定的观看时间后触发节点，
 */
public class VideoDurationTimeoutTask extends TemplateBinder<VideoDurationTimeoutParams> {
    public final VideoDurationTimeoutParams params;
    public final PollingTimer timer = new PollingTimer();

    public VideoDurationTimeoutTask(@NonNull ViewState viewState,
                                    @NonNull Map<Integer, AnimatorController> viewFactories,
                                    @NonNull VideoDurationTimeoutParams params) {
        super(viewState, viewFactories, params);
        this.params = params;
    }

    @Override
    public boolean isReady() {
        //不大于0时，不生效，
        if (params.duration <= 0) {
            return false;
        }
        // 找到对应的节点，
        Pair<AnimatorController, ?> presenterBind = AdBrowser.findView(factories, params.viewKey);

        // A missing view, binding or presenter leaves the task inactive, and isReady returns
        // false.
        if (presenterBind == null || presenterBind.first.getBinding() == null
                || presenterBind.first.getBinding().presenter == null) {
            Logger2.warn("ADBrowserLogger", "ADVideoDurationTimeoutT 查找view失败，viewKey: " + params.viewKey);
            return false;
        }

        PresenterBinding presenter = presenterBind.first.getBinding().presenter;

        // This is integer division: a duration of 15000 polls every 1500, and any duration from 1
        // to 9 gives a rate of 0.
        long taskRate = params.duration / 10;
        synchronized (timer) {
            // 十分之一的观看时间来当做计算周期，
            timer.schedule(taskRate, 0, (recursiveTime, taskRepeatInterval, taskTimeOut) ->
                    checkDuration(presenter, recursiveTime, taskRepeatInterval, taskTimeOut));
        }

        return true;
    }

    // 回调管理，
    private void checkDuration(PresenterBinding presenterBinding,
                               long recursiveTime,
                               long taskRepeatInterval,
                               long taskTimeOut) {
        // 读取具体的播放时间，在进行判断，
        long videoPlayDuration = NodeValueReader.readLong(
                params.viewKey, 1, presenterBinding);
        // Readings below the threshold leave the timer running for the next tick.
        if (videoPlayDuration >= params.duration) {
            activateItems();
            timer.cancel();
        }
    }

    @Override
    public void stop() {
        releaseItems();
        timer.cancel();
    }
}
