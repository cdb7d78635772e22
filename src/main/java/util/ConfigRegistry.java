/*
 * Holds one shared map from string keys to ProductSearchConfig, reached through Holder.INSTANCE.
 * The JVM creates that instance on first use of Holder.
 */
package util;

import com.huawei.hms.mlplugin.productvisionsearch.ProductSearchConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide registry of product search configs: a caller puts its config under a key and starts
 * TakePhotoActivity with that key in the extra "mlkit.productvisionsearch.config"; the screen
 * removes the key when it is destroyed.
 */
public class ConfigRegistry {

    public static class Holder {
        public static final ConfigRegistry INSTANCE = new ConfigRegistry();
    }

    /**
     * Entries stay until a caller removes them, because the map belongs to the static singleton
     * and outlives any screen.
     */
    public final Map<String, ProductSearchConfig> settings = new HashMap<>();
}
