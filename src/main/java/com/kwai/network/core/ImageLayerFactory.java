/*
 * Registers image layers as type 2 and fills ImagePresenter.ImageParams from a layer's ImageStyle:
 * scale and flip flags, display mode, font, filtered label, note and entry lists, and an
 * ImageView.ScaleType. bindParams writes these fields first, then passes the same params object to
 * the base factory and casts its result back to ImageParams.
 */
package com.kwai.network.core;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Map;

public class ImageLayerFactory extends BaseLayerFactory {

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public @NonNull
    ParamsBase createParams() {
        return new ImagePresenter.ImageParams();
    }

    @Override
    public @NonNull
    PresenterBinding createPresenter(@NonNull PresenterBinding.BindingState state) {
        return new ImagePresenter(state);
    }

    @Override
    public @NonNull
    ParamsBase bindParams(@NonNull AdViewState context, @NonNull Container container, @NonNull ParamsBase params, @Nullable ProtoMessage3 layer, @NonNull Map styles) {
        ImagePresenter.ImageParams imageParams = (ImagePresenter.ImageParams) params;
        // With no layer or no imageStyle, the params reach the base factory untouched and keep
        // whatever createParams set.
        if (layer != null && layer.imageStyle != null) {
            // Assumes the container is a ContainerImpl; any other implementation makes this cast
            // throw.
            FontProvider fontProvider = ((ContainerImpl) container).get(FontProvider.class);
            ImageStyle imageStyle = layer.imageStyle;
            // An absent scale wrapper falls back to a fixed default. A flip is on only when its
            // wrapper exists and holds true.
            imageParams.scaleX = imageStyle.scaleX != null ? imageStyle.scaleX.value : 1.0f;
            imageParams.scaleY = imageStyle.scaleY != null ? imageStyle.scaleY.value : 0.0f;
            imageParams.flipX = imageStyle.flipX != null && imageStyle.flipX.value;
            imageParams.flipY = imageStyle.flipY != null && imageStyle.flipY.value;
            int mode = imageStyle.mode;
            switch (mode) {
                case 1:
                case 2:
                    break;
                default:
                    mode = 1;
                    break;
            }
            // Only a style mode of 2 survives; every other value, including unknown ones, becomes
            // 1.
            if (mode != 2) {
                mode = 1;
            }
            imageParams.mode = mode;
            imageParams.font = DensityUtils.resolveFont(fontProvider, imageStyle.fontName);
            ArrayList<ImageStyle.Label> arrayList = null;
            // Each list stays null when isNotEmpty rejects the style's list, but becomes an empty
            // list if every item is filtered out. Labels and notes need a non-empty key and value;
            // entries need a non-empty key and items.
            if (DensityUtils.isNotEmpty(imageStyle.labels)) {
                arrayList = new ArrayList<>();
                for (ImageStyle.Label label : imageStyle.labels) {
                    if (!TextUtils.isEmpty(label.value) && !TextUtils.isEmpty(label.key)) {
                        arrayList.add(label);
                    }
                }
            }
            imageParams.labels = arrayList;
            ArrayList<ImageStyle.Note> arrayList2 = null;
            if (DensityUtils.isNotEmpty(imageStyle.notes)) {
                arrayList2 = new ArrayList<>();
                for (ImageStyle.Note note : imageStyle.notes) {
                    if (!TextUtils.isEmpty(note.value) && !TextUtils.isEmpty(note.key)) {
                        arrayList2.add(note);
                    }
                }
            }
            imageParams.notes = arrayList2;
            ArrayList<ImageStyle.Entry> arrayList3 = null;
            if (DensityUtils.isNotEmpty(imageStyle.entries)) {
                arrayList3 = new ArrayList<>();
                for (ImageStyle.Entry entry : imageStyle.entries) {
                    if (DensityUtils.isNotEmpty(entry.items) && !TextUtils.isEmpty(entry.key)) {
                        arrayList3.add(entry);
                    }
                }
            }
            imageParams.entries = arrayList3;
            // Values outside 1 to 6 are treated as 6.
            int scaleType = imageStyle.scaleType;
            switch (scaleType) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    break;
                default:
                    scaleType = 6;
                    break;
            }
            // Maps 1 to FIT_XY, 2 to FIT_END, 3 to FIT_START, 4 to FIT_CENTER, 5 to CENTER and 6
            // to CENTER_CROP; a style value of 9, for example, becomes 6 above and ends as
            // CENTER_CROP.
            imageParams.scaleType = scaleType != 1 ? scaleType != 2 ? scaleType != 3 ? scaleType != 4 ? scaleType != 5 ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.CENTER : ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.FIT_START : ImageView.ScaleType.FIT_END : ImageView.ScaleType.FIT_XY;
        }
        return (ImagePresenter.ImageParams) super.bindParams(context, container, imageParams, layer, styles);
    }
}
