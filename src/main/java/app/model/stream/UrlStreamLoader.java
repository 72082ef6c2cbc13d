/*
 * Adapts java.net.URL models for Glide by wrapping each in a GlideUrl and handing it to whatever
 * GlideUrl-to-InputStream loader Glide's registry supplies. The factory resolves that delegate
 * when Glide builds this loader. Size, options, cache key and fetcher all come from the delegate's
 * result unchanged.
 */
package app.model.stream;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.net.URL;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * Loads {@link URL}s by wrapping them in {@link GlideUrl}s and delegating to a
 * {@link GlideUrl} loader.
 */
public class UrlStreamLoader implements ModelLoader<URL, InputStream>{

    /**
     * Delegate obtained from the registry; it does all the real work.
     */
    public final ModelLoader<GlideUrl, InputStream> urlLoader;

    public UrlStreamLoader(ModelLoader<GlideUrl, InputStream> urlLoader){
        this.urlLoader = urlLoader;
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull URL url, int width, int height, @NonNull Options options){
        // A fresh GlideUrl wraps every call, and the delegate's result is returned as is, null
        // included.
        LoadData<InputStream> loadData = urlLoader.buildLoadData(new GlideUrl(url), width, height, options);
        return loadData;
    }

    @Override
    public boolean handles(@NonNull URL model){
        // Every URL is claimed here, even though the delegate may still return no load data.
        return true;
    }

    /**
     * The factory for {@link UrlStreamLoader}.
     */
    public static class Factory implements ModelLoaderFactory<URL, InputStream>{
        @NonNull
        @Override
        public ModelLoader<URL, InputStream> build(MultiModelLoaderFactory multiFactory){
            // Asks the registry for a loader covering all registered GlideUrl to InputStream
            // loaders, so a custom one such as HttpUrlLoader is used when registered.
            return new UrlStreamLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown(){
        }
    }
}
