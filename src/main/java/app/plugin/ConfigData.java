package app.plugin;

/**
 * One config of the product as the config store keeps it: its id (the config code), type,
 * version, flag, and its content when the content came inline (null when it is in a file).
 */
public class ConfigData {
    private final String configId;
    private final int type;
    private final int version;
    private final int flag;
    /**
     * Null when the content is in a file; the constructor stores every value as given, with no
     * check.
     */
    private final String content;

    public ConfigData(String configId, int type, int version, int flag, String content) {
        this.configId = configId;
        this.type = type;
        this.version = version;
        this.flag = flag;
        this.content = content;
    }

    public String getConfigId() {
        return configId;
    }

    public int getType() {
        return type;
    }

    public int getVersion() {
        return version;
    }

    public int getFlag() {
        return flag;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        // content is left out, so only the id and the numbers show.
        return "ConfigData(" + configId + ", type=" + type + ", version=" + version + ", flag=" + flag + ")";
    }
}
