package model;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/**
 * One SIM operator from assets/sim_info.json: its website, a video link and its entries.
 */
public class SimInfo {
    private String website;
    private String video;
    private SimData data;

    /** Reads every SIM of assets/sim_info.json, in the order of planets_array. */
    public static List<SimInfo> load(Context context) {
        // The reader is closed by try-with-resources. UTF-8 is named explicitly so decoding does
        // not depend on the platform's default charset.
        try (Reader reader = new InputStreamReader(context.getAssets().open("sim_info.json"), StandardCharsets.UTF_8)) {
            // Gson expects a top-level JSON array and fills fields by their names, so website,
            // video and data must match the JSON keys. The returned list is fixed-size.
            return Arrays.asList(new Gson().fromJson(reader, SimInfo[].class));
        } catch (IOException e) {
            // A missing or unreadable asset surfaces as an unchecked exception at the caller.
            throw new IllegalStateException(e);
        }
    }

    public String getWebsite() {
        return website;
    }

    public String getVideo() {
        return video;
    }

    public SimData getData() {
        return data;
    }
}
