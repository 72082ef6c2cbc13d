/*
 * Turns GlideUrl models into network input streams for Glide through HttpUrlFetcher. An optional
 * ModelCache, shared by every loader one factory builds, makes equal urls reuse a single GlideUrl
 * instance. The connection timeout comes from request options through the TIMEOUT option, which
 * defaults to 2500. Every GlideUrl is accepted, so this loader serves any url routed to it.
 */
package app.model.stream;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import java.io.InputStream;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * A {@link ModelLoader} that translates {@link GlideUrl}s into
 * {@link java.io.InputStream}s using {@link HttpUrlFetcher}s.
 */
public class HttpUrlLoader implements ModelLoader<GlideUrl, InputStream>{
    /**
     * An integer option holding the timeout passed to the {@link HttpUrlFetcher}.
     */
    public static final Option<Integer> TIMEOUT =
            Option.memory("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);

    /**
     * Null disables the instance-sharing step in buildLoadData.
     */
    @Nullable
    public final ModelCache<GlideUrl, GlideUrl> modelCache;

    public HttpUrlLoader(@Nullable ModelCache<GlideUrl, GlideUrl> modelCache){
        this.modelCache = modelCache;
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull GlideUrl model, int width, int height, @NonNull Options options){
        // The cache is keyed with width and height both 0, so all request sizes share one entry
        // per url. The first model seen is stored; a later equal model is swapped for that stored
        // instance.
        if(this.modelCache != null){
            GlideUrl cached = this.modelCache.get(model, 0, 0);
            if(cached == null){
                this.modelCache.put(model, 0, 0, model);
            }else{
                model = cached;
            }
        }
        // Unboxed to int; when a request sets no value, the option's default of 2500 applies.
        int timeout = options.get(TIMEOUT);
        // The resolved model is both the cache key and the fetcher's source.
        LoadData<InputStream> loadData = new LoadData<>(model, new HttpUrlFetcher(model, timeout));
        return loadData;
    }

    @Override
    public boolean handles(@NonNull GlideUrl model){
        // No filtering: any GlideUrl reaching this loader is fetched.
        return true;
    }

    /**
     * The factory for {@link HttpUrlLoader}s.
     */
    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream>{
        /**
         * One cache per factory, holding up to 500 entries, shared by every loader it builds.
         */
        public final ModelCache<GlideUrl, GlideUrl> modelCache = new ModelCache<>(500L);

        @NonNull
        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory){
            return new HttpUrlLoader(modelCache);
        }

        @Override
        public void teardown(){
        }
    }

}
