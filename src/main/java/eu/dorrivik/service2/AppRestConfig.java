/*
 * Holds an AppRestService's settings: app type, end point, auto-login and certificate handling.
 * Only appType and endPoint have getters. The nested Builder sets each field and returns itself,
 * so the calls can be chained.
 */
package eu.dorrivik.service2;

/**
 * Server settings of an {@link AppRestService}, made with its Builder.
 */
public class AppRestConfig {

    private String appType;
    private String endPoint;
    private boolean autoLogin;
    private boolean acceptAllCertificates;

    public String getAppType() {
        return appType;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public static class Builder {

        /**
         * The builder fills this one instance directly and keeps no separate field copies.
         */
        private final AppRestConfig config = new AppRestConfig();

        public Builder setAppType(String appType) {
            config.appType = appType;
            return this;
        }

        public Builder setEndPoint(String endPoint) {
            config.endPoint = endPoint;
            return this;
        }

        public Builder setAutoLogin(boolean autoLogin) {
            config.autoLogin = autoLogin;
            return this;
        }

        public Builder setAcceptAllCertificates(boolean acceptAllCertificates) {
            config.acceptAllCertificates = acceptAllCertificates;
            return this;
        }

        /**
         * This returns the builder's own instance, not a copy. A setter called on the builder
         * after build() still changes the config already returned.
         */
        public AppRestConfig build() {
            return config;
        }
    }
}
