// Stand-in for FML's net.neoforged.fml.VersionChecker: update check.
package net.neoforged.fml;

import com.google.gson.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import net.neoforged.neoforgespi.language.*;

public final class VersionChecker {
  private static final Map<String, CheckResult> RESULTS = new HashMap<>();

  public enum Status { PENDING, FAILED, UP_TO_DATE, OUTDATED, AHEAD, BETA, BETA_OUTDATED }

  public record CheckResult(Status status, String target, String url) { }

  public static CheckResult getResult(IModInfo mod) { return RESULTS.getOrDefault(mod.getModId(), new CheckResult(Status.PENDING, null, null)); }

  public static void startVersionCheck(IModInfo mod) {
    // Reads a local file synchronously, unlike FML, which fetches the update URL over HTTP on a
    // background thread.
    String file = System.getProperty("siegeworks.host.updateJson", mod.getUpdateURL().filter(u -> u.getProtocol().equals("file")).map(URL::getPath).orElse(null));
    if (file == null) return;
    CheckResult result = new CheckResult(Status.FAILED, null, null);
    try {
      JsonObject json = JsonParser.parseString(Files.readString(Path.of(file))).getAsJsonObject(), promos = json.getAsJsonObject("promos");
      String current = mod.getVersion(), rec = get(promos, "1.21.1-recommended"), lat = get(promos, "1.21.1-latest"), url = get(json, "homepage");
      int r = rec == null ? 0 : compare(current, rec), l = lat == null ? 0 : compare(current, lat);
      if (r < 0) result = new CheckResult(Status.OUTDATED, rec, url);
      else if (l < 0 && (rec == null || r > 0)) result = new CheckResult(rec == null ? Status.BETA_OUTDATED : Status.OUTDATED, lat, url);
      else result = new CheckResult(rec == null ? Status.BETA : r == 0 ? Status.UP_TO_DATE : Status.AHEAD, null, url);
    } catch (Exception ignored) { }
    RESULTS.put(mod.getModId(), result);
  }

  private static String get(JsonObject json, String key) { return json.has(key) ? json.get(key).getAsString() : null; }
  private static int kind(String part) { return part.isEmpty() ? 1 : part.matches("\\d+") ? 2 : 0; }

  /**
   * A simplified ordering split on dots, plus signs and hyphens, rather than Maven's
   * ComparableVersion.
   */
  static int compare(String a, String b) {
    String[] x = a.split("[.+-]"), y = b.split("[.+-]");
    for (int i = 0; i < Math.max(x.length, y.length); i++) {
      String p = i < x.length ? x[i] : "", q = i < y.length ? y[i] : "";
      int c = kind(p) != kind(q) ? kind(p) - kind(q) : kind(p) == 2 ? Long.compare(Long.parseLong(p), Long.parseLong(q)) : p.compareToIgnoreCase(q);
      if (c != 0) return c;
    }
    return 0;
  }
}
