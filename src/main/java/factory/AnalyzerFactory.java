/*
 * A single eagerly created instance hands out analyzers; each call builds a new one from the given
 * setting, and nothing is cached or shared between callers.
 */
package factory;

import com.huawei.hms.mlsdk.productvisionsearch.cloud.MLRemoteProductVisionSearchAnalyzer;
import com.huawei.hms.mlsdk.productvisionsearch.cloud.MLRemoteProductVisionSearchAnalyzerSetting;

import detection.FrameAnalyzer;
import detection.FrameAnalyzerSetting;

/** Makes the analyzers the product search plugin uses. */
public class AnalyzerFactory {

    /**
     * Created when the class loads, so getInstance needs no locking.
     */
    private static final AnalyzerFactory INSTANCE = new AnalyzerFactory();

    public static AnalyzerFactory getInstance() {
        return INSTANCE;
    }

    public MLRemoteProductVisionSearchAnalyzer createProductVisionSearchAnalyzer(
        MLRemoteProductVisionSearchAnalyzerSetting setting) {
        return new MLRemoteProductVisionSearchAnalyzer(setting);
    }

    public FrameAnalyzer createFrameAnalyzer(FrameAnalyzerSetting setting) {
        return new FrameAnalyzer(setting);
    }
}
