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
}
