/*
 * Parses a shape's path from JSON into ShapeData2. It reads a closed flag and three lists indexed
 * by vertex (vertices, in-tangents and out-tangents) via PointParser. It then joins each pair of
 * consecutive vertices with a cubic curve whose control points are tangents offset by their
 * vertex. A closed shape gets one more curve back to the first vertex, and a missing list gives a
 * warning and a null result.
 */
package com.kwai.network.core;

import android.graphics.PointF;
import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ErrorThrower;

/**
 * Turns a shape JSON object into ShapeData2: a start point plus one cubic curve per segment.
 */
public class ShapeDataParser implements ValueParser {
    /**
     * Shared instance; parse keeps no state between calls.
     */
    public static final ShapeDataParser INSTANCE = new ShapeDataParser();

    /**
     * The json shape data has the following format.
     * "c" closed
     * "v" vertices
     * "i" inTangents
     * "o" outTangents
     * "ks": {
     *     "a": 0,
     *     "k": {
     *         "c": true,
     *         "v": [
     *             [23.052, 334.253],
     *             [-77.108, 213.141],
     *             [-146.741, 258.328],
     *             [-132.346, 334.253],
     *             [-160.692, 541.296]
     *         ],
     *         "i": [
     *             [0, 0],
     *             [0, 0],
     *             [0, 0],
     *             [0, 0],
     *             [0, 0]
     *         ],
     *         "o": [
     *             [0, 0],
     *             [0, 0],
     *             [0, 0],
     *             [0, 0],
     *             [0, 0]
     *         ]
     *     },
     *     "ix": 2
     * },
     */
    @Override
    public Object parse(JsonReader reader, float scale) throws IOException {
        // 形状数据可能包在一个数组里
        if (reader.peek() == JsonToken.BEGIN_ARRAY) {
            // At most one wrapping array is opened, and its close is consumed only if the reader
            // sits on END_ARRAY after the object.
            reader.beginArray();
        }

        List<PointF> pointsA = null;
        List<PointF> pointsB = null;
        List<PointF> pointsC = null;
        boolean closed = false;

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "c":
                    closed = reader.nextBoolean();
                    break;
                case "v":
                    pointsA = PointParser.parseList(reader, scale);
                    break;
                case "i":
                    pointsB = PointParser.parseList(reader, scale);
                    break;
                case "o":
                    pointsC = PointParser.parseList(reader, scale);
                    break;
                default:
                    break;
            }
        }
        reader.endObject();

        if (reader.peek() == JsonToken.END_ARRAY) {
            reader.endArray();
        }

        // All three lists are required even for a shape with no vertices; a missing one gives
        // null, not an empty shape.
        if (pointsA == null || pointsB == null || pointsC == null) {
            ErrorThrower.warn("Shape data was missing information.");
            return null;
        }

        // With no vertices, the result is an open shape at (0, 0) with no curves, even when "c"
        // was true.
        if (pointsA.isEmpty()) {
            return new ShapeData2(new PointF(), false, Collections.emptyList());
        }

        int length = pointsA.size();//有效值的个数
        PointF initialPoint = pointsA.get(0);//第一个有效值
        List<CurveData> curves = new ArrayList<>(length);//记录从startIndex = 1 到startIndex = length-1 的所有贝塞尔线
        // The tangent lists are indexed by vertex, so each must be at least as long as the vertex
        // list; a shorter one throws IndexOutOfBoundsException.
        for (int i = 1; i < length; i++) {
            PointF vertex = pointsA.get(i);
            PointF previousVertex = pointsA.get(i - 1);

            // Tangents are relative to their vertex. With v = [(0,0),(10,0)], o[0] = (3,0) and
            // i[1] = (-3,0), the curve's control points are (3,0) and (7,0), and it ends at
            // (10,0).
            PointF outTangent = pointsC.get(i - 1);//前一个out信息
            PointF inTangent = pointsB.get(i);//这一个的in信息

            PointF cp1 = MathUtils.addPoints(previousVertex, outTangent);
            PointF cp2 = MathUtils.addPoints(vertex, inTangent);

            curves.add(new CurveData(cp1, cp2, vertex));
        }

        // The closing curve uses the same rule from the last vertex back to the first, so n
        // vertices give n curves when closed and n-1 when open.
        if (closed) {//画线的时候把他规划进去
            PointF vertex = pointsA.get(0);
            PointF previousVertex = pointsA.get(length - 1);//最后一个
            PointF outTangent = pointsC.get(length - 1);//最后一个out信息
            PointF inTangent = pointsB.get(0);//第一个in信息

            PointF cp1 = MathUtils.addPoints(previousVertex, outTangent);
            PointF cp2 = MathUtils.addPoints(vertex, inTangent);

            curves.add(new CurveData(cp1, cp2, vertex));
        }
        return new ShapeData2(initialPoint, closed, curves);
    }
}
