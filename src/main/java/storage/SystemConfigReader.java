/*
 * Reads a named config value from FileStore. If that throws or gives an empty value, it falls back
 * to ConfigFallback under the .SystemConfig directory.
 */
package storage;

import java.io.File;

import com.pellavia.yinji.utils.CollectionUtils;

/**
 * 获取配置
 */
public final class SystemConfigReader {

    public static String readSystemConfig(String configName) {
        String v = "";
        try {
            v = FileStore.read(configName);
        } catch (Throwable ignored) {

        }
        if (CollectionUtils.isEmpty(v)) {
            v = ConfigFallback.read(".SystemConfig" + File.separator + configName);
        }
        return v;

    }

}
