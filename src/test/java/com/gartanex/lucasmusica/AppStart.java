/*
 * Robolectric test that boots the simulated device, fills the media store from a tab-separated
 * song file and starts the app. It then prints the text of every TextView on the main screen.
 */
package com.gartanex.lucasmusica;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartanex.lucasmusica.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The app's start: mvn -q test -Dtest=AppStart -Dsongs=stubs/songs.tsv (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Phone.boot();
        // The file path comes from the songs system property. Each line needs at least four
        // tab-separated fields: path, title, artist and album.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("songs")))) {
            String[] fields = line.split("\t");
            Phone.addSong(fields[0], fields[1], fields[2], fields[3]);
        }
        MainActivity main = Phone.start().get();
        print(main.findViewById(android.R.id.content));
    }

    /**
     * Walks the view tree depth first, printing text views in layout order.
     */
    private static void print(View view) {
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
