/*
 * Holds the settings of one ad template slot: the slot id, type, layout, size, background and
 * title styles, a primary item, an optional fallback item, an item list, a maximum count, a
 * duration and a ratio. The constructor assigns each final field once, and the getters return the
 * stored values unchanged. As an AdSlot, it builds its renderer by handing itself, along with the
 * context and request, to a TemplateRenderer, which can then read these values.
 */
package com.kwai.network.core;

import androidx.annotation.Nullable;

import java.util.List;

public class AdConfig2 implements AdSlot {

   public final LayoutType layout;

   public final AdItem primaryItem;

   /**
    * Null when the slot has no fallback; getFallbackItem passes that null straight through, so
    * callers must check it.
    */
   @Nullable
   public final AdItem fallbackItem;

   public final int maxCount;

   public final int duration;

   public final float ratio;

   public final List<AdItem> items;

   public final OpacitySource size;

   public final ShapeAnimation backgroundStyle;

   public final ShapeAnimation titleStyle;

   public final int type;

   public final String slotId;

   /**
    * The items list is kept by reference rather than copied, so later changes the caller makes to
    * that list show up through getItems.
    */
   public AdConfig2(String slotId, int type, LayoutType layout, OpacitySource size, ShapeAnimation backgroundStyle, ShapeAnimation titleStyle, AdItem primaryItem, int maxCount, int duration, float ratio, List items, @Nullable AdItem fallbackItem) {
      this.slotId = slotId;
      this.type = type;
      this.layout = layout;
      this.size = size;
      this.backgroundStyle = backgroundStyle;
      this.titleStyle = titleStyle;
      this.primaryItem = primaryItem;
      this.maxCount = maxCount;
      this.duration = duration;
      this.ratio = ratio;
      this.items = items;
      this.fallbackItem = fallbackItem;
   }

   @Override
   public NamedNode createRenderer(AdContext state, AdRequest2 request) {
      return new TemplateRenderer(state, request, this);
   }

   @Nullable
   public AdItem getFallbackItem() {
      return this.fallbackItem;
   }

   public ShapeAnimation getTitleStyle() {
      return this.titleStyle;
   }

   public LayoutType getLayout() {
      return this.layout;
   }

   public int getType() {
      return this.type;
   }

   public int getDuration() {
      return this.duration;
   }

   public List<AdItem> getItems() {
      return this.items;
   }

   public float getRatio() {
      return this.ratio;
   }

   public String getSlotId() {
      return this.slotId;
   }

   public OpacitySource getSize() {
      return this.size;
   }

   public ShapeAnimation getBackgroundStyle() {
      return this.backgroundStyle;
   }

   public AdItem getPrimaryItem() {
      return this.primaryItem;
   }

   public int getMaxCount() {
      return this.maxCount;
   }
}
