/*
 * Holds fastjson settings for some caller to read back through getters: charset, serialize and
 * parser configs, feature and filter arrays, a date format, a parse hook and an on/off flag. Every
 * setter only stores its value except setSerializerMap, which also registers each filter in the
 * serializeConfig current at that moment. dateFormat, deserializer and serializerMap start null,
 * and the constructor fills the remaining fields.
 */
package config;

import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.parser.deserializer.ParseProcess;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializeFilter;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.util.IOUtils;

import java.nio.charset.Charset;
import java.util.Map;

public class JsonConfig {
    private Charset charset;
    private Map<Class<?>, SerializeFilter> serializerMap;
    private String dateFormat;
    private SerializeConfig serializeConfig;
    private ParserConfig parserConfig;
    private ParseProcess deserializer;
    private SerializerFeature[] serializerFeatures;
    private SerializeFilter[] serializers;
    private Feature[] parserFeatures;
    private boolean enabled;

    /**
     * serializeConfig and parserConfig start as fastjson's shared global instances, so filters
     * added through them reach every user of those globals in the process, not just this object.
     */
    public JsonConfig() {
        this.charset = IOUtils.UTF8;
        this.serializeConfig = SerializeConfig.getGlobalInstance();
        this.parserConfig = ParserConfig.getGlobalInstance();
        this.serializerFeatures =
                new SerializerFeature[] {SerializerFeature.BrowserSecure};
        this.serializers = new SerializeFilter[0];
        this.parserFeatures = new Feature[0];
        this.enabled = true;
    }

    public Charset getCharset() {
        return this.charset;
    }

    public Map<Class<?>, SerializeFilter> getSerializerMap() {
        return this.serializerMap;
    }

    public String getDateFormat() {
        return this.dateFormat;
    }

    /**
     * Returns the stored array itself, not a copy, so writing into it changes this config; the
     * same holds for getSerializers and getSerializerFeatures.
     */
    public Feature[] getParserFeatures() {
        return this.parserFeatures;
    }

    public ParseProcess getDeserializer() {
        return this.deserializer;
    }

    public ParserConfig getParserConfig() {
        return this.parserConfig;
    }

    public SerializeConfig getSerializeConfig() {
        return this.serializeConfig;
    }

    public SerializeFilter[] getSerializers() {
        return this.serializers;
    }

    public SerializerFeature[] getSerializerFeatures() {
        return this.serializerFeatures;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setCharset(Charset charset) {
        this.charset = charset;
    }

    public void setSerializerMap(Map<Class<?>, SerializeFilter> serializerMap) {
        // A null map is ignored, and the earlier map and any filters already registered stay in
        // place.
        if (serializerMap == null) return;
        // Filters go into whichever serializeConfig is set right now, and a later
        // setSerializeConfig does not move them, so set the config first; with the default, they
        // land on the global instance.
        for (Map.Entry<Class<?>, SerializeFilter> entry : serializerMap.entrySet()) {
            serializeConfig.addFilter(entry.getKey(), entry.getValue());
        }
        // The map is stored only after registration, so later edits to it register no new filters.
        this.serializerMap = serializerMap;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    /**
     * Calling with no arguments stores an empty array, while passing null explicitly stores null.
     */
    public void setParserFeatures(Feature... parserFeatures) {
        this.parserFeatures = parserFeatures;
    }

    public void setDeserializer(ParseProcess deserializer) {
        this.deserializer = deserializer;
    }

    public void setParserConfig(ParserConfig parserConfig) {
        this.parserConfig = parserConfig;
    }

    public void setSerializeConfig(SerializeConfig serializeConfig) {
        this.serializeConfig = serializeConfig;
    }

    public void setSerializers(SerializeFilter... serializers) {
        this.serializers = serializers;
    }

    public void setSerializerFeatures(SerializerFeature... serializerFeatures) {
        this.serializerFeatures = serializerFeatures;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
