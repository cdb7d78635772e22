/*
 * An immutable bundle of three detection options, built through the nested Builder and read
 * straight from its public final fields.
 */
package detection;

/** How a FrameAnalyzer detects: all objects or only the largest, and whether it classifies them. */
public class FrameAnalyzerSetting {

    public final int analyzerType;

    public final boolean multipleResults;

    public final boolean classification;

    /**
     * Package-private, so code outside detection can get a setting only through Builder.
     */
    FrameAnalyzerSetting(int analyzerType, boolean multipleResults, boolean classification) {
        this.analyzerType = analyzerType;
        this.multipleResults = multipleResults;
        this.classification = classification;
    }

    public static class Builder {
        /**
         * Unset values stay at Java defaults: type 0, both flags false.
         */
        private int analyzerType;

        private boolean multipleResults;

        private boolean classification;

        /** 0: single images, as TakePhotoActivity analyses them. */
        public Builder setAnalyzerType(int analyzerType) {
            this.analyzerType = analyzerType;
            return this;
        }

        /**
         * The enable methods only switch a flag on; a builder has no way to switch it back off.
         */
        public Builder enableMultipleResults() {
            multipleResults = true;
            return this;
        }

        public Builder enableClassification() {
            classification = true;
            return this;
        }

        public FrameAnalyzerSetting build() {
            return new FrameAnalyzerSetting(analyzerType, multipleResults, classification);
        }
    }
}
