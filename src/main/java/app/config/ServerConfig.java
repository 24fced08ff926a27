package app.config;

/**
 * Process-wide server settings stored in static mutable fields. They are not synchronized.
 */
public class ServerConfig {

   public static boolean enabled = true;
   public static String baseUrl = "http://203.0.113.10/";

   public static void configure(String baseUrl, boolean enabled) {
      ServerConfig.enabled = enabled;
      ServerConfig.baseUrl = baseUrl;
   }

   /**
    * The setting that points every host the code names at one server (e.g. a local test server):
    * the system property volumebooster.server, e.g. http://127.0.0.1:8080. Unset, URLs stay as they are.
    */
   public static final String SERVER_PROPERTY = "volumebooster.server";

   /** Returns url with its scheme, host and port replaced by the volumebooster.server setting, if set. */
   public static String resolve(String url) {
      String server = System.getProperty(SERVER_PROPERTY);
      if (server == null || server.isEmpty() || url == null) {
         return url;
      }
      int start = url.indexOf("://");
      if (start < 0) {
         return url;
      }
      int path = url.indexOf('/', start + 3);
      String rest = path < 0 ? "/" : url.substring(path);
      return (server.endsWith("/") ? server.substring(0, server.length() - 1) : server) + rest;
   }
}
