/*
 * Turns the TemplateItem array held in a ValueHolder into a list of Action objects, at most one
 * per item. The first non-null field of each item, in a fixed order, decides the Action type. The
 * constructor binds at once, and bindItems can run again, releasing the old actions first.
 * activateItems and releaseItems forward to each action in list order, and getStatus reads a
 * number from the held message according to its type.
 */
package com.kwai.network.core;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class TemplateBinder<T> implements Bindable {
    @NonNull
    public final TemplateContext context;
    @NonNull
    public final List<Action> items = new ArrayList<>();
    @NonNull
    public final Map<Integer, AnimatorController> factories;

    public final ValueHolder holder;

    public TemplateBinder(@NonNull TemplateContext context, @NonNull Map<Integer,
            AnimatorController> factories, @NonNull T message) {
        this.context = context;
        this.factories = factories;
        this.holder = new ValueHolder(message);
        // Binding runs inside this constructor, so items is filled before any subclass constructor
        // body runs.
        bindItems(holder.get());
    }

    public void bindItems(TemplateItem[] parts) {
        // Old actions are released before the list is cleared. A null or empty array therefore
        // still releases them and leaves items empty.
        releaseItems();
        items.clear();
        if (parts == null || parts.length <= 0) {
            return;
        }
        for (TemplateItem part : parts) {
            // Null parts, and parts with no recognised field, add nothing, so items can be shorter
            // than parts.
            if (part == null) {
                continue;
            }
            // Only the first matching field counts. A part with both nodeList and loadEvent yields
            // just a NodeAction.
            if (part.nodeList != null) {
                items.add(new NodeAction(context, factories, part.nodeList));
            } else if (part.loadEvent != null) {
                items.add(new LoadAction(context, part.loadEvent));
            } else if (part.loadData != null) {
                //loadData属于loadEvent的字段，为了统一,直接把loadData封装为loadEvent
                LoadEvent loadEvent = new LoadEvent();
                loadEvent.data = part.loadData;
                items.add(new LoadAction(context, loadEvent));
            } else if (part.pageEvent != null) {
                // NodeAction, PageAction, OptionAction and ScrollAction also receive the factories
                // map; the other actions get only the context.
                items.add(new PageAction(context, factories, part.pageEvent));
            } else if (part.viewEvent != null) {
                items.add(new ViewAction(context, part.viewEvent));
            } else if (part.requestEvent != null) {
                items.add(new RequestAction(context, part.requestEvent));
            } else if (part.eventData != null) {
                items.add(new EventAction(context, part.eventData));
            } else if (part.stateEvent != null) {
                items.add(new StateAction(context, part.stateEvent));
            } else if (part.intMessage != null) {
                items.add(new MessageAction<>(context, IntMessage.class, part.intMessage));
            } else if (part.listMessage != null) {
                items.add(new MessageAction<>(context, ListMessage.class, part.listMessage));
            } else if (part.envelopeMessage != null) {
                items.add(new MessageAction<>(context, EnvelopeMessage.class, part.envelopeMessage));
            } else if (part.codeEvent != null) {
                items.add(new CodeAction(context, part.codeEvent));
            } else if (part.itemEvent != null) {
                items.add(new ItemAction(context, part.itemEvent));
            } else if (part.bodyEvent != null) {
                items.add(new BodyAction(context, part.bodyEvent));
            } else if (part.vibrateConfig != null) {
                items.add(new VibrateAction(context, part.vibrateConfig));
            } else if (part.optionEvent != null) {
                items.add(new OptionAction(context, factories, part.optionEvent));
            } else if (part.scrollEvent != null) {
                items.add(new ScrollAction(context, factories, part.scrollEvent));
            } else if (part.toastEvent != null) {
                items.add(new ToastAction(context, part.toastEvent));
            } else if (part.timerEvent != null) {
                items.add(new TimerAction(context, part.timerEvent));
            }
        }
    }

    public void releaseItems() {
        // Releasing does not empty the list, so the actions stay in items until the next bindItems
        // call.
        for (Action action : items) {
            action.release();
        }
    }

    public void activateItems() {
        for (Action action : items) {
            action.activate();
        }
    }

    /**
     * Takes the field of the first matching message type; for example, a StatusMessage with code 3
     * gives 3. Any other type, or null, gives 0.
     */
    public int getStatus() {
        int status = 0;
        Object data = holder.value;
        if (data instanceof RepeatedIntMessage) {
            status = ((RepeatedIntMessage) data).value;
        } else if (data instanceof ReportBatch) {
            status = ((ReportBatch) data).version;
        } else if (data instanceof Summary) {
            status = ((Summary) data).count;
        } else if (data instanceof ProtoMessageArray) {
            status = ((ProtoMessageArray) data).count;
        } else if (data instanceof StatusMessage) {
            status = ((StatusMessage) data).code;
        }
        return status;
    }
}
