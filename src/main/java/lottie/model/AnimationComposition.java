/*
 * Holds one parsed animation: its bounds, frame range and rate, layer lists, precomposition map,
 * images, glyphs and fonts, all set together by init and then read through getters. Warnings
 * raised while building are logged and collected, and addDependencies accumulates a dependency
 * count. Duration, frame span and interpolated frames are derived from the stored start frame, end
 * frame and frame rate. Methods that dereference the collections need init to have run first,
 * because those fields start as null.
 */
package lottie.model;

import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.collection.LongSparseArray;
import androidx.collection.SparseArrayCompat;

import model.CharacterData;
import model.CharacterGlyph;
import model.Font;

import layer.LayerModel;

import utils.LottieLog;
import util.NumberClamp;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class AnimationComposition {

    public final AnimationManager manager = new AnimationManager();
    /**
     * This is a set, so a repeated warning is stored once, though addWarning logs it every time.
     */
    public final HashSet<String> warnings = new HashSet<>();

    public Map<String, List<LayerModel>> precomps;
    public Map<String, ImageAsset> imageAssets;
    public float frameRate;
    public Rect bounds;
    public float startFrame;
    public float endFrame;
    public List<LayerModel> layers;
    public LongSparseArray<LayerModel> layersById;
    public SparseArrayCompat<CharacterGlyph> characterMap;
    public Map<String, CharacterData> characters;
    public boolean performanceTracking;
    public List<Font> fonts;
    public int dependencies = 0;

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void addWarning(String warning) {
        LottieLog.warn(warning);
        warnings.add(warning);
    }

    public Rect getBounds() {
        return bounds;
    }

    public float getDuration() {
        // Gives milliseconds, truncated by the long cast: frames 0 to 90 at 30 fps give 90 / 30 *
        // 1000 = 3000. A zero frame rate gives a non-finite quotient, which the cast turns into 0
        // or a long limit.
        return (long) (getFrameSpan() / frameRate * 1000);
    }

    public float getFrameSpan() {
        return endFrame - startFrame;
    }

    @Nullable
    public Font findFont(String name) {
        // Linear scan in list order: the first font whose matches accepts the name wins, and null
        // means none did.
        int fontCount = fonts.size();
        for (int i = 0; i < fontCount; i++) {
            Font font = fonts.get(i);
            if (font.matches(name)) {
                return font;
            }
        }
        return null;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public int getDependencies() {
        return dependencies;
    }

    public AnimationManager getManager() {
        return manager;
    }

    @Nullable
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public List<LayerModel> getLayersByName(String name) {
        return precomps.get(name);
    }

    public float getStartFrame() {
        return startFrame;
    }

    public float getEndFrame() {
        return endFrame;
    }

    public Map<String, CharacterData> getCharacters() {
        return characters;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public boolean isPerformanceTracking() {
        return performanceTracking;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void addDependencies(int dependencies) {
        // Adds to the count rather than replacing it, so a negative argument lowers the count.
        this.dependencies += dependencies;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void init(
            Rect bounds,
            float startFrame,
            float endFrame,
            float frameRate,
            List<LayerModel> layers,
            LongSparseArray<LayerModel> layerMap,
            Map<String, List<LayerModel>> precomps,
            Map<String, ImageAsset> images,
            SparseArrayCompat<CharacterGlyph> characterMap,
            Map<String, CharacterData> chars,
            List<Font> fonts) {
        // Stores each argument as given, without copying, so later changes to those collections
        // show through the getters.
        this.bounds = bounds;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.frameRate = frameRate;
        this.layers = layers;
        this.layersById = layerMap;
        this.precomps = precomps;
        this.imageAssets = images;
        this.characterMap = characterMap;
        this.characters = chars;
        this.fonts = fonts;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public LayerModel getLayerById(long id) {
        // Returns null when no layer has this id.
        return layersById.get(id);
    }

    public SparseArrayCompat<CharacterGlyph> getCharacterMap() {
        return characterMap;
    }

    public float getFrameRate() {
        return frameRate;
    }

    public float lerpFrame(float t) {
        return NumberClamp.lerp(startFrame, endFrame, t);
    }

    public Map<String, ImageAsset> getImages() {
        return imageAssets;
    }

    @NonNull
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("EffectiveAnimationComposition:\n");
        // Each layer's description is indented by one tab under the header line.
        for (LayerModel layer : layers) {
            sb.append(layer.describe("\t"));
        }
        return sb.toString();
    }

    public List<LayerModel> getLayers() {
        return layers;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void setPerformanceTracking(boolean enabled) {
        performanceTracking = enabled;
    }

    public void setManagerEnabled(boolean enabled) {
        manager.setEnabled(enabled);
    }
}
