/*
 * Runnable that holds a zmaticoo end-card template and two float values and passes all three to a
 * static helper when run, so the call can be posted for later.
 */
package unnamed;

public final class TemplateLayoutRunnable implements Runnable {
    public final com.zmaticoo.sdk.flow.components.endcard.template.a template;
    /**
     * The helper receives first and second in the order they were given to the constructor.
     */
    public final float first;
    public final float second;

    public TemplateLayoutRunnable(com.zmaticoo.sdk.flow.components.endcard.template.a template, float f, float f2) {
        this.template = template;
        this.first = f;
        this.second = f2;
    }

    @Override
    public final void run() {
        com.zmaticoo.sdk.flow.components.endcard.template.b.a(this.template, this.first, this.second);
    }
}
