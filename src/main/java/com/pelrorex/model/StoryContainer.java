/*
 * Gson model where the JSON "data" key fills Items with untyped objects, and ChartData nests
 * key/value data points, categories and series.
 */
package com.pelrorex.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class StoryContainer {
    @SerializedName("data")
    public ArrayList<Object> Items;

    public static class ChartData {
        public List<DataPoint> dataPoints;
        public List<String> category;
        public List<Object> series;

        public class DataPoint {
            public String key;
            public String value;
        }
    }
}
