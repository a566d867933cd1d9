// Stand-in for the game engine's UI skin, read from its JSON: "Color" entries {r, g, b, a},
// "BitmapFont" entries {file} (a path from the assets root), "Drawable" entries {color} (a 1x1
// texture of that colour), and style sections named after the style classes (e.g.
// "LabelStyle"), whose fields name those colours, fonts and drawables.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Skin {
    private final JSONObject json;
    private final Map<String, Color> colors = new HashMap<>();
    private final Map<String, BitmapFont> fonts = new HashMap<>();
    private final Map<String, TextureRegionDrawable> drawables = new HashMap<>();
    private final Map<String, Object> styles = new HashMap<>();
    private final List<b.b.a.q.j> textures = new ArrayList<>();
    private boolean disposed;

    public Skin(b.b.a.p.a_2 file) {
        try (InputStream in = file.s()) {
            json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            JSONObject section = json.optJSONObject("Color");
            for (String name : names(section)) {
                JSONObject c = section.getJSONObject(name);
                colors.put(name, new Color((float) c.getDouble("r"), (float) c.getDouble("g"),
                        (float) c.getDouble("b"), (float) c.optDouble("a", 1)));
            }
            section = json.optJSONObject("BitmapFont");
            for (String name : names(section)) {
                String fnt = section.getJSONObject(name).getString("file");
                String png = fnt.replaceFirst("\\.fnt$", ".png");
                // The font path is read from the assets root only; libGDX first looks for it
                // beside the skin file and falls back to the assets root only when it is not
                // there.
                fonts.put(name, new BitmapFont(new b.b.a.o.a.j(file.assets, fnt, b.b.a.c.a_2.Internal),
                        new b.b.a.o.a.j(file.assets, png, b.b.a.c.a_2.Internal), false, false));
            }
            section = json.optJSONObject("Drawable");
            for (String name : names(section)) {
                b.b.a.q.h pixmap = new b.b.a.q.h(1, 1, b.b.a.q.h.b_2.RGBA8888);
                pixmap.w(color(section.getJSONObject(name).getString("color")));
                pixmap.o();
                b.b.a.q.j texture = new b.b.a.q.j(pixmap);
                pixmap.dispose();
                textures.add(texture);
                drawables.put(name, new TextureRegionDrawable(new b.b.a.q.p.j(texture)));
            }
        } catch (IOException | JSONException e) {
            throw new b.b.a.u.i("Error reading file: " + file, e);
        }
    }

    private static List<String> names(JSONObject section) {
        List<String> names = new ArrayList<>();
        if (section != null) {
            for (Iterator<String> keys = section.keys(); keys.hasNext(); ) names.add(keys.next());
        }
        return names;
    }

    private Color color(String name) {
        return lookUp(colors, "Color", name);
    }

    private static <T> T lookUp(Map<String, T> map, String type, String name) {
        T value = map.get(name);
        if (value == null) throw new b.b.a.u.i("No " + type + " registered with name: " + name);
        return value;
    }

    /** A new drawable of the named drawable's region. */
    public TextureRegionDrawable newDrawable(String name) {
        return new TextureRegionDrawable(lookUp(drawables, "Drawable", name).getRegion());
    }

    /** The "default" style of a type, e.g. get(Label.LabelStyle.class) reads "LabelStyle": {"default": {...}}. */
    public <T> T get(Class<T> type) {
        return get("default", type);
    }

    /** The named style of a type, made once: each JSON field sets the public field of that name. */
    public <T> T get(String name, Class<T> type) {
        String key = type.getSimpleName() + "/" + name;
        // A style is built on its first request, so a bad style entry fails here rather than in
        // the constructor, unlike libGDX, which reads every section when the skin loads.
        if (!styles.containsKey(key)) styles.put(key, readStyle(type, name));
        return type.cast(styles.get(key));
    }

    private <T> T readStyle(Class<T> type, String name) {
        JSONObject section = json.optJSONObject(type.getSimpleName());
        JSONObject entry = section == null ? null : section.optJSONObject(name);
        if (entry == null) throw new b.b.a.u.i("No " + type.getSimpleName() + " registered with name: " + name);
        try {
            T style = type.getConstructor().newInstance();
            for (String fieldName : names(entry)) {
                Field field = type.getField(fieldName);
                String value = entry.getString(fieldName);
                if (field.getType() == BitmapFont.class) {
                    field.set(style, lookUp(fonts, "BitmapFont", value));
                } else if (field.getType() == Color.class) {
                    field.set(style, color(value));
                } else {
                    // Any field that is not a font or colour is looked up as a drawable name,
                    // whereas libGDX also reads numbers, booleans and other field types.
                    field.set(style, lookUp(drawables, "Drawable", value));
                }
            }
            return style;
        } catch (ReflectiveOperationException | JSONException e) {
            throw new b.b.a.u.i("Error reading " + type.getSimpleName() + " " + name + ": " + e, e);
        }
    }

    /** Disposes the fonts and textures; a second call does nothing. */
    public void dispose() {
        if (disposed) return;
        disposed = true;
        for (BitmapFont font : fonts.values()) font.dispose();
        for (b.b.a.q.j texture : textures) texture.dispose();
    }
}
