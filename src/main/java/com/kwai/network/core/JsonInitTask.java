/*
 * Init task that runs in both the MAX and SAFE run modes. Its init method puts one parser object
 * per model class into JsonModelRegistry.registry. These cover crash and ANR monitoring configs,
 * log upload responses and configs, ad response models, the cold and DSL configs, switch models,
 * data-check rules and custom event rates. getId and getName identify the task, and
 * getErrorMessage builds a failure message from a throwable.
 */
package com.kwai.network.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.network.framework.adCommon.model.AdTrackInfo;
import com.kwai.network.framework.adCommon.model.KNAdInfo;
import com.kwai.network.framework.adCommon.model.KNData;
import com.kwai.network.framework.adCommon.model.KNPackInfo;
import com.kwai.network.framework.adCommon.model.config.AllianceColdConfig;
import com.kwai.network.framework.adCommon.model.config.NeoDslConfig;
import com.kwai.network.library.crash.CrashUploadRateConfig;
import com.kwai.network.library.crash.config.BlockConfig;
import com.kwai.network.library.crash.config.FeatureConfig;
import com.kwai.network.library.crash.config.MonitorConfig;
import com.kwai.network.library.crash.model.CrashRation;
import com.kwai.network.library.crash.model.ExceptionRemoteConfig;
import com.kwai.network.library.crash.model.message.AnrReason;
import com.kwai.network.library.customLogger.intenal.CustomEventRation;
import com.kwai.network.library.datamonitor.bean.CheckPointRuleMap;
import com.kwai.network.library.datamonitor.bean.DataCheckRuleMap;
import com.kwai.network.library.datamonitor.bean.ReportCheckDataRule;
import com.kwai.network.library.datamonitor.bean.VersionRule;
import com.kwai.network.library.log.obiwan.obiwan.upload.model.LogEndResponse;
import com.kwai.network.library.log.obiwan.obiwan.upload.model.LogPrepareResponse;
import com.kwai.network.library.log.obiwan.obiwan.upload.model.LogStartResponse;
import com.kwai.network.library.log.obiwan.obiwan.upload.model.LogUploadTokenResponse;
import com.kwai.network.library.log.obiwan.obiwan.upload.model.StartExtra;
import com.kwai.network.library.log.obiwan.obiwan.upload.retrieve.azeroth.ObiwanConfig;
import com.kwai.network.library.switchconfig.model.AllianceSwitchModel;

import unnamed.RunMode;

/**
 * JsonModelRegistry初始化，通过初始化task手动注册各实体的解析器
 */
@RunModes({RunMode.MAX, RunMode.SAFE})
public class JsonInitTask extends InitTask {
    @Override
    public int getId() {
        return 1002007;
    }

    @Override
    public void init(@NonNull Context context) {
        // Crash library configs and models: block, feature, crash ratio, remote exception,
        // monitor, ANR reason and upload rate.
        JsonModelRegistry.registry.put(BlockConfig.class, new BlockConfigJsonParser());
        JsonModelRegistry.registry.put(FeatureConfig.class, new FeatureConfigJsonParser());
        JsonModelRegistry.registry.put(CrashRation.class, new CrashRationJsonParser());
        JsonModelRegistry.registry.put(ExceptionRemoteConfig.class, new ExceptionRemoteConfigJsonParser());
        JsonModelRegistry.registry.put(MonitorConfig.class, new MonitorConfigJsonParser());
        JsonModelRegistry.registry.put(AnrReason.class, new AnrReasonJsonParser());
        JsonModelRegistry.registry.put(CrashUploadRateConfig.class, new CrashUploadRateConfigJsonParser());
        // Log upload responses and the ObiwanConfig tree; its nested LogConfig and Task types each
        // get their own key.
        JsonModelRegistry.registry.put(LogStartResponse.class, new LogStartResponseCodec());
        JsonModelRegistry.registry.put(ObiwanConfig.class, new ObiwanConfigSerializer());
        JsonModelRegistry.registry.put(StartExtra.class, new StartExtraJsonParser());
        JsonModelRegistry.registry.put(LogPrepareResponse.class, new LogPrepareResponseJsonParser());
        JsonModelRegistry.registry.put(LogEndResponse.class, new LogEndResponseJsonParser());
        JsonModelRegistry.registry.put(LogUploadTokenResponse.class, new LogUploadTokenParser());
        JsonModelRegistry.registry.put(ObiwanConfig.LogConfig.class, new LogConfigJsonParser());
        JsonModelRegistry.registry.put(ObiwanConfig.Task.class, new ObiwanTaskJsonParser());
        // Ad response models: the video CDN and video info types, the track info, the data wrapper
        // and the ad info.
        JsonModelRegistry.registry.put(KNPackInfo.VideoInfo.CDN.class, new CdnJsonConverter());
        JsonModelRegistry.registry.put(KNPackInfo.VideoInfo.class, new VideoInfoJsonAdapter());
        JsonModelRegistry.registry.put(AdTrackInfo.class, new AdTrackInfoJsonParser());
        JsonModelRegistry.registry.put(KNData.class, new KNDataJsonParser());
        JsonModelRegistry.registry.put(KNAdInfo.class, new KNAdInfoJsonParser());
        // Cold and DSL configs, plus the cold config's nested CDN item and CDN domains types.
        JsonModelRegistry.registry.put(AllianceColdConfig.class, new AllianceColdConfigJsonParser());
        JsonModelRegistry.registry.put(NeoDslConfig.class, new NeoDslConfigJsonParser());
        JsonModelRegistry.registry.put(AllianceColdConfig.CdnConfigItem.class, new CdnConfigSerializer());
        JsonModelRegistry.registry.put(AllianceColdConfig.CdnDomainsConfig.class, new CdnDomainsConfigJsonParser());
        // The remaining ad models: the track URL and the pack info.
        JsonModelRegistry.registry.put(AdTrackInfo.AdTrackUrl.class, new AdTrackUrlJsonParser());
        JsonModelRegistry.registry.put(KNPackInfo.class, new KNPackInfoJsonParser());
        // The switch model, registered together with its nested wrapper and item types.
        JsonModelRegistry.registry.put(AllianceSwitchModel.class, new AllianceSwitchModelJsonParser());
        JsonModelRegistry.registry.put(AllianceSwitchModel.SwitchItemWrap.class, new SwitchItemWrapJsonParser());
        JsonModelRegistry.registry.put(AllianceSwitchModel.SwitchItemModel.class, new SwitchItemModelJsonParser());
        // Data monitor rules; VersionRule is parsed by the ReferrerProviderInterface instance.
        JsonModelRegistry.registry.put(VersionRule.class, new ReferrerProviderInterface());
        JsonModelRegistry.registry.put(ReportCheckDataRule.class, new ReportCheckDataRuleJsonParser());
        JsonModelRegistry.registry.put(DataCheckRuleMap.class, new DataCheckRuleParser());
        JsonModelRegistry.registry.put(CheckPointRuleMap.class, new CheckPointRuleMapJsonParser());
        // CustomEventRation from the custom logger library.
        JsonModelRegistry.registry.put(CustomEventRation.class, new CustomEventRationJsonParser());
    }

    @Override
    public String getName() {
        return "JsonInitTask";
    }

    @Override
    public String getErrorMessage(@Nullable Throwable t) {
        return "json初始化失败。t = " + (t == null ? "" : t.toString());
    }
}
