/*
 * Carries a pipeline and x, y coordinates. When run, it passes the pipeline's layer, current state
 * and those coordinates to the pipeline's listener.
 */
package com.kwai.network.core;

public class RenderRunnable implements Runnable {

    public final int x;
    public final int y;
    public final RenderPipeline pipeline;

    public RenderRunnable(RenderPipeline pipeline, int x, int y) {
        this.pipeline = pipeline;
        this.x = x;
        this.y = y;
    }

    @Override
    public void run() {
        pipeline.listener.onRender(pipeline.layer, pipeline.state.getCurrent(), x, y);
    }
}
