package storage;

import java.io.File;

import util.StringUtils2;

/**
 * 获取配置
 */
public final class SystemConfigReader {

    /**
     * Tries FileStore first. An error or empty result falls back to the .SystemConfig path.
     */
    public static String readSystemConfig(String configName) {
        String v = "";
        try {
            v = FileStore.read(configName);
        } catch (Throwable ignored) {

        }
        if (StringUtils2.isEmpty(v)) {
            v = ConfigFallback.read(".SystemConfig" + File.separator + configName);
        }
        return v;

    }

}
