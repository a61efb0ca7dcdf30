/*
 * Parses a flat list of numbers into gradient stops. Groups of four give color stops (position,
 * red, green, blue, each 0 to 1), and numbers after them give (position, opacity) pairs. When
 * opacity pairs exist, both position lists are merged in sorted order and each merged stop gets a
 * color and alpha, looked up or interpolated from both sides.
 */
package unnamed;

import android.graphics.Color;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public final class GradientStopParser implements ValueParser {
    /**
     * Number of color stops to read; -1 means use the value count divided by four. Single-stop
     * input sets it to 2.
     */
    public int pointCount;

    @Override
    public final Object parse(JsonValueReader reader, float scale) throws IOException {
        ArrayList values = new ArrayList();
        boolean isArray;
        // The numbers may come bare or wrapped in an array; brackets are consumed only when
        // present.
        if(reader.peek() == JsonValueReader.Token.BEGIN_ARRAY) {
            isArray = true;
        } else {
            isArray = false;
        }

        if(isArray) {
            reader.beginArray();
        }

        while(reader.hasNext()) {
            values.add(Float.valueOf((float)reader.nextDouble()));
        }

        // A lone stop at position 1, e.g. [1, r, g, b], becomes [0, r, g, b, 1, r, g, b]: two
        // stops of one solid color.
        if(values.size() == 4 && ((Float)values.get(0)).floatValue() == 1.0F) {
            values.set(0, Float.valueOf(0.0F));
            values.add(Float.valueOf(1.0F));
            values.add(values.get(1));
            values.add(values.get(2));
            values.add(values.get(3));
            this.pointCount = 2;
        }

        if(isArray) {
            reader.endArray();
        }

        if(this.pointCount == -1) {
            this.pointCount = values.size() / 4;
        }

        int count = this.pointCount;
        float[] positions = new float[count];
        int[] colors = new int[count];
        int index = 0;
        int red = 0;
        int green = 0;
        int colorValueCount;
        // values come in groups of four: position, red, green, blue
        while(true) {
            colorValueCount = this.pointCount * 4;
            if(index >= colorValueCount) {
                break;
            }

            int stop = index / 4;
            double value = (double)((Float)values.get(index)).floatValue();
            int component = index % 4;
            // Each component is scaled by 255 and truncated, so 0.5 gives 127. Blue comes last, so
            // the color is built only then, with alpha fixed at 255.
            if(component != 0) {
                if(component != 1) {
                    if(component != 2) {
                        if(component == 3) {
                            colors[stop] = Color.argb(255, red, green, (int)(value * 255.0D));
                        }
                    } else {
                        green = (int)(value * 255.0D);
                    }
                } else {
                    red = (int)(value * 255.0D);
                }
            } else if(stop > 0) {
                float previous = positions[stop - 1];
                float position = (float)value;
                // A position not above the previous one is replaced by itself plus 0.01, so 0.5
                // after 0.5 becomes 0.51.
                if(previous >= position) {
                    positions[stop] = position + 0.01F;
                } else {
                    positions[stop] = (float)value;
                }
            } else {
                positions[stop] = (float)value;
            }

            index++;
        }

        GradientStops stops = new GradientStops(positions, colors);
        if(values.size() <= colorValueCount) {
            return stops;
        }

        // remaining values are (position, opacity) pairs
        int opacityCount = (values.size() - colorValueCount) / 2;
        float[] opacityPositions = new float[opacityCount];
        float[] opacities = new float[opacityCount];
        int opacityIndex = 0;
        for(int i = colorValueCount; i < values.size(); ++i) {
            // The absolute index is tested for parity. colorValueCount is a multiple of four, so
            // even indices here are positions and odd ones are opacities.
            if(i % 2 == 0) {
                opacityPositions[opacityIndex] = ((Float)values.get(i)).floatValue();
            } else {
                opacities[opacityIndex] = ((Float)values.get(i)).floatValue();
                ++opacityIndex;
            }
        }

        float[] mergedPositions = stops.positions;
        if(mergedPositions.length == 0) {
            mergedPositions = opacityPositions;
        } else if(opacityCount != 0) {
            int total = mergedPositions.length + opacityCount;
            float[] merged = new float[total];
            int duplicates = 0;
            int colorIndex = 0;
            int opacityStopIndex = 0;
            // Merges the two sorted position lists. NaN marks an exhausted list, because every
            // comparison with NaN is false. An equal pair is written once and counted as a
            // duplicate. For colors [0, 1] and opacities [0, 0.5, 1], total is 5, the writes are
            // 0, 0.5, 1, NaN, NaN with 2 duplicates, and the copy keeps the first 3.
            for(int i = 0; i < total; ++i) {
                int length = mergedPositions.length;
                float opacityPosition = Float.NaN;
                float colorPosition;
                if(colorIndex < length) {
                    colorPosition = mergedPositions[colorIndex];
                } else {
                    colorPosition = Float.NaN;
                }

                if(opacityStopIndex < opacityCount) {
                    opacityPosition = opacityPositions[opacityStopIndex];
                }

                if(!Float.isNaN(opacityPosition) && !(colorPosition < opacityPosition)) {
                    if(!Float.isNaN(colorPosition) && !(opacityPosition < colorPosition)) {
                        merged[i] = colorPosition;
                        ++colorIndex;
                        ++opacityStopIndex;
                        ++duplicates;
                    } else {
                        merged[i] = opacityPosition;
                        ++opacityStopIndex;
                    }
                } else {
                    merged[i] = colorPosition;
                    ++colorIndex;
                }
            }

            if(duplicates == 0) {
                mergedPositions = merged;
            } else {
                mergedPositions = Arrays.copyOf(merged, total - duplicates);
            }
        }

        int length = mergedPositions.length;
        int[] mergedColors = new int[length];
        for(int i = 0; i < length; ++i) {
            float position = mergedPositions[i];
            int colorStop = Arrays.binarySearch(positions, position);
            int opacityStop = Arrays.binarySearch(opacityPositions, position);
            // A position found among the color stops, and not among the opacity stops past index
            // 0, keeps its color and takes its alpha from the opacity stops.
            if(colorStop >= 0 && opacityStop <= 0) {
                int color = colors[colorStop];
                int argb;
                opacityLookup: {
                    // With fewer than two opacity stops, or a position at or before the first one,
                    // the first opacity is used.
                    if(opacityCount >= 2 && !(position <= opacityPositions[0])) {
                        int j = 1;
                        // The scan stops at the first opacity stop at or after the position, or at
                        // the last stop, so it breaks before the raise below. At or past that stop
                        // its opacity is used; otherwise it interpolates. For example, stops at 0
                        // and 1 with position 0.25 give fraction 0.25.
                        while(j < opacityCount) {
                            float stopPosition = opacityPositions[j];
                            if(stopPosition < position && j != opacityCount - 1) {
                                ++j;
                                continue;
                            }

                            float alpha;
                            if(stopPosition <= position) {
                                alpha = opacities[j];
                            } else {
                                int previous = j - 1;
                                float previousPosition = opacityPositions[previous];
                                alpha = Interpolation.lerp(opacities[previous], opacities[j], (position - previousPosition) / (stopPosition - previousPosition));
                            }

                            argb = Color.argb((int)(alpha * 255.0F), Color.red(color), Color.green(color), Color.blue(color));
                            break opacityLookup;
                        }

                        ErrorThrower.raise("Unreachable code.");
                        return null;
                    }

                    argb = Color.argb((int)(opacities[0] * 255.0F), Color.red(color), Color.green(color), Color.blue(color));
                }

                mergedColors[i] = argb;
            } else {
                // A negative search result, -(insertion)-1, is turned into the insertion index
                // (e.g. -3 becomes 2), which selects the opacity stop at or after the position.
                if(opacityStop < 0) {
                    ++opacityStop;
                    opacityStop = -opacityStop;
                }

                float alpha = opacities[opacityStop];
                int argb;
                colorLookup: {
                    // With fewer than two color stops, or a position equal to the first one,
                    // colors[0] is used as is, with no opacity applied.
                    if(count >= 2 && position != positions[0]) {
                        int j = 1;
                        while(j < count) {
                            float stopPosition = positions[j];
                            // The scan ends at the first color stop at or after the position, or
                            // at the last stop. Past the last stop, that stop's color is used;
                            // otherwise the two neighbors are blended. For example, stops at 0.2
                            // and 0.6 with position 0.5 give fraction 0.75.
                            if(stopPosition < position && j != count - 1) {
                                ++j;
                                continue;
                            }

                            if(j == count - 1 && position >= stopPosition) {
                                argb = Color.argb((int)(alpha * 255.0F), Color.red(colors[j]), Color.green(colors[j]), Color.blue(colors[j]));
                                break colorLookup;
                            }

                            int previous = j - 1;
                            float previousPosition = positions[previous];
                            int endColor = colors[j];
                            int blended = VastEventNotifier.blendColors((position - previousPosition) / (stopPosition - previousPosition), colors[previous], endColor);
                            argb = Color.argb((int)(alpha * 255.0F), Color.red(blended), Color.green(blended), Color.blue(blended));
                            break colorLookup;
                        }

                        ErrorThrower.raise("Unreachable code.");
                        return null;
                    }

                    argb = colors[0];
                }

                mergedColors[i] = argb;
            }
        }

        return new GradientStops(mergedPositions, mergedColors);
    }
}
