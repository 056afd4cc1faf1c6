package com.pelrorex.utils;

import com.google.gson.JsonParseException;
import com.google.gson.j;
import com.google.gson.k;
import com.google.gson.l;
import com.pelrorex.model.StoryContainer;

import java.lang.reflect.Type;
import java.util.List;

public class ChartValueDeserializer implements k<StoryContainer.ChartData> {

    private com.google.gson.f gson;

    public ChartValueDeserializer(com.google.gson.f gson) {
        this.gson = gson;
    }

    @Override
    public StoryContainer.ChartData a(l elem, Type type, j jsc) throws JsonParseException {
        return deserializeChartData(elem, type, jsc);
    }

    public StoryContainer.ChartData deserializeChartData(l json, Type typeOfT, j context) throws JsonParseException {

        try {
            String jsonObject = gson.a(json, String.class);
            if (jsonObject.startsWith("{\"category\"")) {
                return gson.a(jsonObject, StoryContainer.ChartData.class);
            } else {

                Type strOutType = new com.google.gson.c.a<List<StoryContainer.ChartData.DataPoint>>() {
                }.b();
                List<StoryContainer.ChartData.DataPoint> dataPointList = gson.a(jsonObject, strOutType);

                StoryContainer.ChartData chartData = new StoryContainer.ChartData();
                chartData.dataPoints = dataPointList;
                return chartData;
            }
        } catch (Exception e) {
            AppLogger.logWarning("ChartValueDeserializer", "ChartValueDeserializer Exception " + e);
            return null;
        }
    }
}
