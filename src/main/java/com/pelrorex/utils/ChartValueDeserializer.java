/*
 * Lets Gson read a ChartData whose JSON value is itself a string holding JSON. The element is
 * first read as a String, then parsed again with the Gson given to the constructor. Text that
 * starts with an object whose first key is category becomes a full ChartData, and any other text
 * is read as a list of data points wrapped in a new ChartData.
 */
package com.pelrorex.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.pelrorex.model.StoryContainer;

import java.lang.reflect.Type;
import java.util.List;

public class ChartValueDeserializer implements JsonDeserializer<StoryContainer.ChartData> {

    private Gson gson;

    public ChartValueDeserializer(Gson gson) {
        this.gson = gson;
    }

    @Override
    public StoryContainer.ChartData deserialize(JsonElement elem, Type type, JsonDeserializationContext jsc) throws JsonParseException {
        return deserializeChartData(elem, type, jsc);
    }

    public StoryContainer.ChartData deserializeChartData(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        try {
            String jsonString = gson.fromJson(json, String.class);
            if (jsonString.startsWith("{\"category\"")) {
                return gson.fromJson(jsonString, StoryContainer.ChartData.class);
            } else {

                Type dataPointListType = new TypeToken<List<StoryContainer.ChartData.DataPoint>>() {
                }.getType();
                List<StoryContainer.ChartData.DataPoint> dataPointList = gson.fromJson(jsonString, dataPointListType);

                StoryContainer.ChartData chartData = new StoryContainer.ChartData();
                chartData.dataPoints = dataPointList;
                return chartData;
            }
        } catch (Exception e) {
            // Any failure yields null instead of an exception, including a JSON null that leaves
            // the string null or text that fits neither shape.
            AppLogger.logWarning("ChartValueDeserializer", "ChartValueDeserializer Exception " + e);
            return null;
        }
    }
}
