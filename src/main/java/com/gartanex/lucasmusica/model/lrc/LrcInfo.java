/*
 * Parses LRC lyrics from a reader into a time-sorted map from milliseconds to text, and answers
 * which line is current at a given time.
 */
package com.gartanex.lucasmusica.model.lrc;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Lyrics read from "[mm:ss.xx]text" lines; a line may start with several stamps.
 */
public class LrcInfo {

    /**
     * Minutes, then seconds with an optional fraction.
     */
    private static final Pattern STAMP = Pattern.compile("\\[(\\d+):(\\d+(?:\\.\\d+)?)\\]");

    private final TreeMap<Integer, String> lines = new TreeMap<Integer, String>();

    public LrcInfo(BufferedReader reader) throws IOException {
        String line;
        while ((line = reader.readLine()) != null) {
            Matcher matcher = STAMP.matcher(line);
            ArrayList<Integer> times = new ArrayList<Integer>();
            int end = 0;
            // Only stamps packed together from the start of the line count; a stamp after text, or
            // a line without one, adds nothing.
            while (matcher.find() && matcher.start() == end) {
                // For [01:02.50] this is 1 * 60000 + round(2.5 * 1000) = 62500 ms.
                times.add(Integer.parseInt(matcher.group(1)) * 60000 + Math.round(Float.parseFloat(matcher.group(2)) * 1000));
                end = matcher.end();
            }
            for (Integer time : times) {
                // Every stamp of the line maps to the same text, and a later line with the same
                // time replaces the earlier one.
                lines.put(time, line.substring(end).trim());
            }
        }
    }

    public String getLine(int time) {
        Map.Entry<Integer, String> entry = lines.floorEntry(time);
        // Before the first stamp, or with no lyrics at all, the result is an empty string.
        return entry == null ? "" : entry.getValue();
    }
}
