/*
 * Checks that the ChartData adapter unwraps chart JSON carried inside a JSON string. An object
 * string fills category and series, and an array string fills data points. Malformed text, or a
 * value that is not a string, gives null.
 */
package com.pelrorex.utils;

import static org.junit.Assert.*;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelrorex.model.StoryContainer.ChartData;
import java.util.List;
import org.junit.Test;

public class ChartValueDeserializerTest {
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(ChartData.class, new ChartValueDeserializer(new Gson())).create();

    private ChartData parse(String json) {
        return gson.fromJson(json, ChartData.class);
    }

    @Test
    public void chartObjectStringBecomesChartData() {
        // Gson's toJson of a Java String yields a quoted JSON string literal, so the chart JSON
        // reaches the adapter as a string token rather than as an object.
        ChartData d = parse(gson.toJson("{\"category\":[\"a\",\"b\"],\"series\":[1]}"));
        assertEquals(List.of("a", "b"), d.category);
        assertEquals(1, d.series.size());
    }

    @Test
    public void dataPointListStringBecomesDataPoints() {
        ChartData d = parse(gson.toJson("[{\"key\":\"a\",\"value\":\"1\"}]"));
        assertEquals("a", d.dataPoints.get(0).key);
        assertEquals("1", d.dataPoints.get(0).value);
        assertNull(d.category);
    }

    @Test
    public void badInputGivesNull() {
        assertNull(parse(gson.toJson("{\"category\":")));
        assertNull(parse(gson.toJson("not json")));
        // This object is not passed through toJson, so it is not a string token, and the test
        // expects null for it as well.
        assertNull(parse("{\"category\":[\"a\"]}"));
    }
}
