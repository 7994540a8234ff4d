/*
 * Acts as a Retrofit response converter whose behaviour is picked by mode. Mode 2 runs a delegate
 * Converter and wraps its result in an Optional. Every other mode reads the response body as JSON
 * through the delegate, which it casts to a TypeAdapter. The body is closed after each read. The
 * Gson constructor sets mode 3. The int constructor keeps its mode and stores a fresh list or
 * AtomicReference as the delegate.
 */
package app.net.converters;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.Strictness;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.text.Charsets;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;

import retrofit2.Converter;

public final class GsonResponseBodyConverter implements Converter {
    /**
     * Fixed at construction; only 2 is tested in a(), so each other value takes the JSON branch.
     */
    public final int mode;
    public final Object delegate;

    @Override
    public Object a(Object obj) {
        switch (this.mode) {
            case 2:
                ResponseBody value = (ResponseBody) obj;
                // Optional.ofNullable maps a null result to Optional.empty() rather than failing.
                return Optional.ofNullable(((Converter) this.delegate).a(value));
            default:
                ResponseBody value2 = (ResponseBody) obj;
                ResponseBody.BomAwareReader bomAwareReader = value2.a;
                // The body's field a caches the reader; a new BomAwareReader is built only when a
                // is null and is stored back, so later reads of the same body reuse it.
                if (bomAwareReader == null) {
                    BufferedSource source = value2.g();
                    MediaType mediaType = value2.d();
                    Charset charset;
                    // With no media type, or when the media type yields null, the charset falls
                    // back to Charsets.a.
                    if (mediaType == null || (charset = mediaType.a(Charsets.a)) == null) {
                        charset = Charsets.a;
                    }
                    bomAwareReader = new ResponseBody.BomAwareReader(source, charset);
                    value2.a = bomAwareReader;
                }
                JsonReader jsonReader = new JsonReader(bomAwareReader);
                jsonReader.m0(Strictness.LEGACY_STRICT);
                try {
                    Object b = ((TypeAdapter) this.delegate).b(jsonReader);
                    // The read must end the document; trailing content such as a second top-level
                    // value makes this throw JsonIOException instead of being ignored.
                    if (jsonReader.f0() != JsonToken.END_DOCUMENT) {
                        throw new JsonIOException("JSON document was not fully consumed.");
                    }
                    return b;
                } finally {
                    // The body is closed whether parsing succeeds or throws.
                    value2.close();
                }
        }
    }

    public GsonResponseBodyConverter(Gson gson, TypeAdapter typeAdapter) {
        this.mode = 3;
        this.delegate = typeAdapter;
    }

    public GsonResponseBodyConverter(Converter converter) {
        this.mode = 2;
        this.delegate = converter;
    }

    /**
     * Mode 1 stores a new ArrayList; any other value stores an AtomicReference holding null.
     */
    public GsonResponseBodyConverter(int i) {
        this.mode = i;
        switch (i) {
            case 1:
                this.delegate = new ArrayList();
                return;
            default:
                this.delegate = new AtomicReference(null);
                return;
        }
    }
}
