package com.torrator.android.dyscan;

/**
 * Stand-in for the card scanner SDK (not served): how a scan runs: the prompt shown, the margin
 * around the card frame in dp, how many matching frames a result needs, the frame's layout and the
 * workflow.
 */
public final class ScanConfig {
    public final String prompt;
    public final float cardMargin;
    public final int requiredFrames;
    public final Layout layout;
    public final Workflow workflow;

    public ScanConfig(String prompt, float cardMargin, int requiredFrames, Layout layout, Workflow workflow) {
        this.prompt = prompt;
        this.cardMargin = cardMargin;
        this.requiredFrames = requiredFrames;
        this.layout = layout;
        this.workflow = workflow;
    }

    /**
     * The card frame's sizes in dp.
     */
    public static final class Layout {
        public final float a;
        public final float b;
        public final float c;
        public final float d;

        public Layout(float a, float b, float c, float d) {
            this.a = a;
            this.b = b;
            this.c = c;
            this.d = d;
        }
    }

    public enum Workflow {
        LAST_AMBIENT_LIGHT
    }
}
