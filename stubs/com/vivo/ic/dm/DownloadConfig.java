package com.vivo.ic.dm;

/**
 * Stand-in for the download library's settings, built once at start-up.
 */
public class DownloadConfig {

    private DownloadConfig() {
    }

    public static class Builder {

        public Builder(String downloadDir) {
        }

        public Builder setAllowDownloadInMobile(boolean allow) {
            return this;
        }

        public Builder setAutoStartDownload(boolean autoStart) {
            return this;
        }

        public Builder setConcurrentNum(int number) {
            return this;
        }

        public Builder setDetect(boolean detect) {
            return this;
        }

        public Builder setDownloadProgressGapMs(long gapMs) {
            return this;
        }

        public Builder setCoreSize(int coreSize) {
            return this;
        }

        public Builder setDataReportListener(Object listener) {
            return this;
        }

        public DownloadConfig build() {
            return new DownloadConfig();
        }
    }
}
