/*
 * Adapts GIF decoding from an InputStream to a decoder that works on ByteBuffers. handles()
 * returns false while GifOptions.DISABLE_ANIMATION is set, and otherwise accepts the stream only
 * when the header parsers report the GIF type. decode() reads the whole stream into one byte array
 * and passes a wrapped buffer to byteBufferDecoder, so the entire encoded GIF is held in memory.
 * The array pool is used only for header detection.
 */
package app.gif;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifOptions;

public class StreamGifDecoder implements ResourceDecoder<InputStream, GifDrawable> {
    /**
     * Passed only to the header type check in handles(); decode() copies the stream without it.
     */
    public final ArrayPool bitmapPool;
    /**
     * Does the actual GIF decoding; this class only turns the stream into a ByteBuffer for it.
     */
    public final ResourceDecoder<ByteBuffer, GifDrawable> byteBufferDecoder;
    public final List<ImageHeaderParser> parsers;

    public StreamGifDecoder(List<ImageHeaderParser> parsers, ResourceDecoder<ByteBuffer, GifDrawable> byteBufferDecoder, ArrayPool bitmapPool) {
        this.parsers = parsers;
        this.byteBufferDecoder = byteBufferDecoder;
        this.bitmapPool = bitmapPool;
    }

    /**
     * Reads the stream in 16 KB chunks until read returns -1, so a 40 KB stream takes three writes
     * (16, 16 and 8 KB). Returns null rather than throwing when reading fails.
     */
    public static byte[] streamToBytes(InputStream inputStream) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(16384);
        try {
            byte[] buffer = new byte[16384];
            while (true) {
                int read = inputStream.read(buffer);
                // A read of 0 bytes is written as nothing and the loop continues; only -1 ends it.
                if (read != -1) {
                    byteArrayOutputStream.write(buffer, 0, read);
                } else {
                    byteArrayOutputStream.flush();
                    return byteArrayOutputStream.toByteArray();
                }
            }
        } catch (IOException e) {
            // Level 5 is Log.WARN, so the warning is written only when that tag is loggable at
            // warning level.
            if (Log.isLoggable("StreamGifDecoder", 5)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", e);
            }
            return null;
        }
    }

    @Override // ResourceDecoder
    public Resource<GifDrawable> decode(@NonNull InputStream inputStream, int width, int height, @NonNull Options options) throws IOException {
        byte[] streamToBytes = streamToBytes(inputStream);
        // A read failure yields null here without calling byteBufferDecoder.
        if (streamToBytes == null) {
            return null;
        }
        return this.byteBufferDecoder.decode(ByteBuffer.wrap(streamToBytes), width, height, options);
    }

    @Override // ResourceDecoder
    public boolean handles(@NonNull InputStream inputStream, @NonNull Options options) throws IOException {
        // When animation is disabled this decoder declines, and the header is never read.
        if (!options.get(GifOptions.DISABLE_ANIMATION).booleanValue()) {
            List<ImageHeaderParser> list = this.parsers;
            return com.bumptech.glide.load.ImageHeaderParserUtils.getType(list, inputStream, this.bitmapPool) == ImageHeaderParser.ImageType.GIF;
        }
        return false;
    }
}
