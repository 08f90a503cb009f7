// Stand-in for the weather server (api.openweathermap.org 2.5 and the animation CDN), which can't be
// had: a small loopback HTTP server on a free port, test side only (the launcher and the tests start
// it and point the app at it with -Dlockerbox.weather.server=<url()>). It answers
//   /data/2.5/weather?lat&lon[&units]             the conditions now at that place
//   /data/2.5/forecast?lat&lon[&units]            40 three-hour slots from the current slot (UTC dt_txt)
//   /data/2.5/forecast/daily?lat&lon[&units&cnt]  cnt days (default 7) from today
//   /res/PluginWeather.zip                        the weather animations, <name>/<name>01..48.png
// in the fields the app's WeatherInfo reads. Every value is computed from the coordinates and the
// clock: a mean temperature falling with latitude, a season from the date and the hemisphere, a
// day curve from the local solar time, humidity, pressure and wind as slow waves over place and
// time, the sky from those, sunrise and sunset from the sun's declination and hour angle. The place
// name (display_location) is the nearest town of a small table within 50 km, else the coordinates.
package com.welvolio.pluginweatherlib.weather;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.brinedor.lock.screen.LoopbackServer;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class WeatherServer extends LoopbackServer {

    /** The animations the zip holds: the app's detailed icon names. */
    public static final String[] ANIMATIONS = {"clear_day", "clear_night", "clouds_day", "clouds_night",
            "rain_day", "rain_night", "snow_day", "snow_night", "mist_day", "mist_night"};
    public static final int FRAMES = 48;

    /** Towns the server knows by name: name, latitude, longitude. */
    private static final Object[][] TOWNS = {
            {"Beijing", 39.90, 116.40}, {"Shanghai", 31.23, 121.47}, {"Tokyo", 35.68, 139.69},
            {"Mumbai", 19.08, 72.88}, {"Moscow", 55.76, 37.62}, {"Berlin", 52.52, 13.40},
            {"Paris", 48.86, 2.35}, {"London", 51.51, -0.13}, {"Reykjavik", 64.15, -21.94},
            {"New York", 40.71, -74.01}, {"São Paulo", -23.55, -46.63}, {"Cape Town", -33.92, 18.42},
            {"Cairo", 30.04, 31.24}, {"Sydney", -33.87, 151.21}};

    private static final long HOUR = 3600_000L, DAY = 24 * HOUR;

    private byte[] animationZip;

    private WeatherServer() throws IOException {
        super(null);
    }

    public static WeatherServer start() throws IOException {
        return new WeatherServer();
    }

    @Override
    protected void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), query = ex.getRequestURI().getRawQuery();
        // Any appid key and any lang parameter are ignored here. api.openweathermap.org, by
        // contrast, answers a request without a valid appid with 401 and gives the weather
        // description in the language that lang asks for.
        Map<String, String> q = params(query);
        int code = 200;
        byte[] body;
        String type = "application/json";
        try {
            long now = System.currentTimeMillis();
            if (path.equals("/res/PluginWeather.zip")) {
                body = animationZip();
                type = "application/zip";
            } else if (path.equals("/data/2.5/weather")) {
                body = current(lat(q), lon(q), units(q), now).toString().getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/data/2.5/forecast")) {
                body = hourly(lat(q), lon(q), units(q), now).toString().getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/data/2.5/forecast/daily")) {
                int cnt = q.containsKey("cnt") ? Math.max(1, Math.min(16, Integer.parseInt(q.get("cnt")))) : 7;
                body = daily(lat(q), lon(q), units(q), cnt, now).toString().getBytes(StandardCharsets.UTF_8);
            } else {
                code = 404;
                body = error(404, "Internal error").getBytes(StandardCharsets.UTF_8);
            }
        } catch (IllegalArgumentException e) {  // OWM's answer to missing or bad coordinates
            code = 400;
            body = error(400, e.getMessage()).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
        ex.close();
    }

    private static String error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("cod", String.valueOf(code));
        o.addProperty("message", message);
        return o.toString();
    }

    private static Map<String, String> params(String query) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (query != null) for (String kv : query.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return q;
    }

    private static double lat(Map<String, String> q) {
        double v = number(q.get("lat"), "wrong latitude");
        if (v < -90 || v > 90) throw new IllegalArgumentException("wrong latitude");
        return v;
    }

    private static double lon(Map<String, String> q) {
        double v = number(q.get("lon"), "wrong longitude");
        if (v < -180 || v > 180) throw new IllegalArgumentException("wrong longitude");
        return v;
    }

    private static double number(String s, String message) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            throw new IllegalArgumentException(message);
        }
    }

    private static String units(Map<String, String> q) {
        return q.getOrDefault("units", "standard");
    }

    // ---- the model -----------------------------------------------------------------------------

    /** Air temperature in °C at the place and instant. */
    static double celsius(double lat, double lon, long t) {
        double mean = 28 - 0.45 * Math.abs(lat);
        double season = Math.signum(lat) * Math.abs(lat) / 90 * 14 * Math.sin(2 * Math.PI * (dayOfYear(t) - 110) / 365.0);
        double day = 5 * Math.cos(2 * Math.PI * (solarHour(lon, t) - 15) / 24);  // warmest at 15:00
        double drift = 3 * Math.sin(lat * 0.7 + lon * 1.3 + t / (5.0 * DAY));
        return mean + season + day + drift;
    }

    static int humidity(double lat, double lon, long t) {
        return (int) Math.round(65 + 25 * Math.sin(lat * 0.1 + lon * 0.07 + t / (1.5 * DAY))
                - 8 * Math.cos(2 * Math.PI * (solarHour(lon, t) - 15) / 24));
    }

    static int pressure(double lat, double lon, long t) {
        return (int) Math.round(1013 + 14 * Math.sin(lat * 0.05 + lon * 0.03 + t / (2.0 * DAY)));
    }

    static double windSpeed(double lat, double lon, long t) {
        return Math.round((1 + 8 * (0.5 + 0.5 * Math.sin(lon * 0.11 - lat * 0.05 + t / (0.75 * DAY)))) * 10) / 10.0;
    }

    static int windDeg(double lat, double lon, long t) {
        return (int) Math.floorMod(Math.round(lat * 7 + lon * 3 + t / (double) HOUR * 5), 360L);
    }

    /** OWM's condition for the values: {id, main, description, icon code without d/n}. */
    static String[] sky(double celsius, int humidity, int pressure) {
        if (humidity >= 80 && pressure < 1010)
            return celsius < 0 ? new String[]{"600", "Snow", "light snow", "13"} : new String[]{"500", "Rain", "light rain", "10"};
        if (humidity >= 85) return new String[]{"701", "Mist", "mist", "50"};
        if (humidity >= 72) return new String[]{"804", "Clouds", "overcast clouds", "04"};
        if (humidity >= 62) return new String[]{"802", "Clouds", "scattered clouds", "03"};
        if (humidity >= 52) return new String[]{"801", "Clouds", "few clouds", "02"};
        return new String[]{"800", "Clear", "clear sky", "01"};
    }

    /** Sunrise and sunset (ms) of the UTC day holding t, from declination and hour angle. */
    static long[] sun(double lat, double lon, long t) {
        double decl = Math.toRadians(23.44) * Math.sin(2 * Math.PI * (284 + dayOfYear(t)) / 365.0);
        double cos = -Math.tan(Math.toRadians(lat)) * Math.tan(decl);
        double halfDay = Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, cos)))) / 15;  // hours
        double noon = 12 - lon / 15;                                                    // UTC hours
        long midnight = Math.floorDiv(t, DAY) * DAY;
        return new long[]{midnight + (long) ((noon - halfDay) * HOUR), midnight + (long) ((noon + halfDay) * HOUR)};
    }

    private static boolean daylight(double lat, double lon, long t) {
        long[] s = sun(lat, lon, t);
        return t >= s[0] && t < s[1];
    }

    private static double solarHour(double lon, long t) {
        return ((t % DAY) / (double) HOUR + lon / 15 + 48) % 24;
    }

    private static int dayOfYear(long t) {
        java.util.Calendar c = java.util.Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.setTimeInMillis(t);
        return c.get(java.util.Calendar.DAY_OF_YEAR);
    }

    static String place(double lat, double lon) {
        for (Object[] town : TOWNS) {
            if (km(lat, lon, (Double) town[1], (Double) town[2]) <= 50) return (String) town[0];
        }
        return String.format(Locale.US, "%.2f°%s %.2f°%s", Math.abs(lat), lat >= 0 ? "N" : "S", Math.abs(lon), lon >= 0 ? "E" : "W");
    }

    private static double km(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    private static double in(String units, double celsius) {
        double v = units.equals("metric") ? celsius : units.equals("imperial") ? celsius * 9 / 5 + 32 : celsius + 273.15;
        return Math.round(v * 100) / 100.0;
    }

    // ---- the answers ---------------------------------------------------------------------------

    private static JsonArray weather(double lat, double lon, long t, double c) {
        String[] s = sky(c, humidity(lat, lon, t), pressure(lat, lon, t));
        JsonObject w = new JsonObject();
        w.addProperty("id", Integer.parseInt(s[0]));
        w.addProperty("main", s[1]);
        w.addProperty("description", s[2]);
        w.addProperty("icon", s[3] + (daylight(lat, lon, t) ? "d" : "n"));
        JsonArray a = new JsonArray();
        a.add(w);
        return a;
    }

    private static JsonObject coord(double lat, double lon) {
        JsonObject o = new JsonObject();
        o.addProperty("lon", lon);
        o.addProperty("lat", lat);
        return o;
    }

    private static JsonObject wind(double lat, double lon, long t) {
        JsonObject o = new JsonObject();
        o.addProperty("speed", windSpeed(lat, lon, t));
        o.addProperty("deg", windDeg(lat, lon, t));
        return o;
    }

    /** The day's lowest and highest temperature (°C) at the place, sampled hourly over its UTC day. */
    private static double[] dayRange(double lat, double lon, long t) {
        long midnight = Math.floorDiv(t, DAY) * DAY;
        double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
        for (long h = midnight; h < midnight + DAY; h += HOUR) {
            double c = celsius(lat, lon, h);
            min = Math.min(min, c);
            max = Math.max(max, c);
        }
        return new double[]{min, max};
    }

    static JsonObject current(double lat, double lon, String units, long now) {
        double c = celsius(lat, lon, now);
        double[] range = dayRange(lat, lon, now);
        JsonObject main = new JsonObject();
        main.addProperty("temp", in(units, c));
        main.addProperty("pressure", pressure(lat, lon, now));
        main.addProperty("humidity", humidity(lat, lon, now));
        main.addProperty("temp_min", in(units, range[0]));
        main.addProperty("temp_max", in(units, range[1]));
        long[] sun = sun(lat, lon, now);
        JsonObject sys = new JsonObject();
        sys.addProperty("sunrise", sun[0] / 1000);
        sys.addProperty("sunset", sun[1] / 1000);
        JsonObject o = new JsonObject();
        o.add("coord", coord(lat, lon));
        o.add("weather", weather(lat, lon, now, c));
        o.addProperty("base", "stations");
        o.add("main", main);
        o.add("wind", wind(lat, lon, now));
        o.addProperty("dt", now / 1000);
        o.add("sys", sys);
        o.addProperty("name", place(lat, lon));
        o.addProperty("display_location", place(lat, lon));
        o.addProperty("cod", 200);
        return o;
    }

    private static JsonObject city(double lat, double lon) {
        JsonObject city = new JsonObject();
        city.addProperty("name", place(lat, lon));
        city.add("coord", coord(lat, lon));
        return city;
    }

    /** A forecast answer: its list and the place's city. */
    private static JsonObject forecast(JsonArray list, double lat, double lon) {
        JsonObject o = new JsonObject();
        o.addProperty("cod", "200");
        o.addProperty("cnt", list.size());
        o.add("list", list);
        o.add("city", city(lat, lon));
        return o;
    }

    static JsonObject hourly(double lat, double lon, String units, long now) {
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        JsonArray list = new JsonArray();
        long first = Math.floorDiv(now, 3 * HOUR) * 3 * HOUR;
        for (int i = 0; i < 40; i++) {
            long t = first + i * 3 * HOUR;
            double c = celsius(lat, lon, t);
            JsonObject main = new JsonObject();
            main.addProperty("temp", in(units, c));
            main.addProperty("temp_min", in(units, Math.min(c, celsius(lat, lon, t + 3 * HOUR))));
            main.addProperty("temp_max", in(units, Math.max(c, celsius(lat, lon, t + 3 * HOUR))));
            main.addProperty("pressure", pressure(lat, lon, t));
            main.addProperty("humidity", humidity(lat, lon, t));
            JsonObject e = new JsonObject();
            e.addProperty("dt", t / 1000);
            e.add("main", main);
            e.add("weather", weather(lat, lon, t, c));
            e.add("wind", wind(lat, lon, t));
            e.addProperty("dt_txt", utc.format(t));
            list.add(e);
        }
        return forecast(list, lat, lon);
    }

    static JsonObject daily(double lat, double lon, String units, int cnt, long now) {
        JsonArray list = new JsonArray();
        long midnight = Math.floorDiv(now, DAY) * DAY;
        for (int i = 0; i < cnt; i++) {
            long noon = midnight + i * DAY + (long) ((12 - lon / 15) * HOUR);  // local solar noon
            double[] range = dayRange(lat, lon, noon);
            double c = celsius(lat, lon, noon);
            JsonObject temp = new JsonObject();
            temp.addProperty("day", in(units, c));
            temp.addProperty("min", in(units, range[0]));
            temp.addProperty("max", in(units, range[1]));
            temp.addProperty("night", in(units, celsius(lat, lon, noon + 12 * HOUR)));
            JsonObject e = new JsonObject();
            e.addProperty("dt", noon / 1000);
            e.add("temp", temp);
            e.addProperty("pressure", pressure(lat, lon, noon));
            e.addProperty("humidity", humidity(lat, lon, noon));
            e.add("weather", weather(lat, lon, noon, c));
            e.addProperty("speed", windSpeed(lat, lon, noon));
            e.addProperty("deg", windDeg(lat, lon, noon));
            list.add(e);
        }
        return forecast(list, lat, lon);
    }

    // ---- the animations ------------------------------------------------------------------------

    /** Made once: for each animation, 48 small frames of a dot crossing a tinted field. */
    synchronized byte[] animationZip() throws IOException {
        if (animationZip == null) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                for (int a = 0; a < ANIMATIONS.length; a++) {
                    String name = ANIMATIONS[a];
                    for (int f = 1; f <= FRAMES; f++) {
                        zip.putNextEntry(new ZipEntry(name + "/" + name + String.format(Locale.US, "%02d", f) + ".png"));
                        zip.write(frame(a, f));
                        zip.closeEntry();
                    }
                }
            }
            animationZip = bytes.toByteArray();
        }
        return animationZip;
    }

    /** A 36x64 RGBA PNG: a translucent tint for the animation, a white dot at the frame's place. */
    static byte[] frame(int animation, int index) throws IOException {
        int w = 36, h = 64;
        int cx = index * w / (FRAMES + 1), cy = (animation * 7 + index * 3) % h;
        int tint = 0x30 + animation * 0x14;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);  // no filter
            for (int x = 0; x < w; x++) {
                boolean dot = (x - cx) * (x - cx) + (y - cy) * (y - cy) <= 9;
                raw.write(dot ? 255 : tint);
                raw.write(dot ? 255 : 0x80);
                raw.write(dot ? 255 : 255 - tint);
                raw.write(dot ? 255 : 0x40);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 6, 0, 0, 0});
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(int32(data.length));
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(int32((int) crc.getValue()));
    }

    private static byte[] int32(int v) {
        return new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v};
    }
}
