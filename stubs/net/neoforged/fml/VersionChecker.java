// Stand-in for FML's net.neoforged.fml.VersionChecker: update check against a local update JSON.
package net.neoforged.fml;

import com.google.gson.*;

import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

import net.neoforged.fml.loading.FMLConfig;
import net.neoforged.neoforgespi.language.IModInfo;

public final class VersionChecker {
  public static final String MC_VERSION = "1.21.1";
  private static final Map<String, CheckResult> RESULTS = new ConcurrentHashMap<>();
  private static final CheckResult PENDING = new CheckResult(Status.PENDING, null, Map.of(), null);

  private VersionChecker() {
  }

  public enum Status {
    PENDING, FAILED, UP_TO_DATE, OUTDATED, AHEAD, BETA, BETA_OUTDATED
  }

  public record CheckResult(Status status, String target, Map<String, String> changes, String url) {
  }

  public static CheckResult getResult(IModInfo mod) { return RESULTS.getOrDefault(mod.getModId(), PENDING); }

  public static void startVersionCheck(IModInfo mod) {
    if (!FMLConfig.versionCheck()) return;
    String property = System.getProperty("siegeworks.host.updateJson");
    Optional<URL> url = mod.getUpdateURL();
    if (property == null && url.isEmpty()) return;
    CheckResult result;
    try {
      Path file = property != null ? Path.of(property) : url.filter(u -> u.getProtocol().equals("file")).map(u -> Path.of(u.getPath())).orElse(null);
      result = file == null ? new CheckResult(Status.FAILED, null, Map.of(), null) : check(mod.getVersion(), JsonParser.parseString(Files.readString(file)).getAsJsonObject());
    } catch (Exception e) {
      result = new CheckResult(Status.FAILED, null, Map.of(), null);
    }
    RESULTS.put(mod.getModId(), result);
  }

  static CheckResult check(String current, JsonObject json) {
    JsonObject promos = json.getAsJsonObject("promos");
    String rec = promos == null || !promos.has(MC_VERSION + "-recommended") ? null : promos.get(MC_VERSION + "-recommended").getAsString();
    String lat = promos == null || !promos.has(MC_VERSION + "-latest") ? null : promos.get(MC_VERSION + "-latest").getAsString();
    Status status = Status.BETA;
    String target = null;
    if (rec != null) {
      int c = compare(current, rec);
      status = c == 0 ? Status.UP_TO_DATE : c < 0 ? Status.OUTDATED : Status.AHEAD;
      target = c < 0 ? rec : null;
      if (c > 0 && lat != null && compare(current, lat) < 0) {
        status = Status.OUTDATED;
        target = lat;
      }
    } else if (lat != null && compare(current, lat) < 0) {
      status = Status.BETA_OUTDATED;
      target = lat;
    }
    Map<String, String> changes = new TreeMap<>(VersionChecker::compare);
    JsonObject log = json.getAsJsonObject(MC_VERSION);
    if (log != null && target != null) {
      for (String version : log.keySet()) {
        if (compare(version, current) > 0 && compare(version, target) <= 0) changes.put(version, log.get(version).getAsString());
      }
    }
    String homepage = json.has("homepage") ? json.get("homepage").getAsString() : null;
    return new CheckResult(status, target, changes, homepage);
  }

  static int compare(String a, String b) {
    String[] x = a.split("[.\\-+]"), y = b.split("[.\\-+]");
    for (int i = 0; i < Math.max(x.length, y.length); i++) {
      String p = i < x.length ? x[i] : null, q = i < y.length ? y[i] : null;
      if (p == null) return q.matches("\\d+") ? -1 : 1;
      if (q == null) return p.matches("\\d+") ? 1 : -1;
      int c = p.matches("\\d+") && q.matches("\\d+") ? Long.compare(Long.parseLong(p), Long.parseLong(q))
          : p.matches("\\d+") ? 1 : q.matches("\\d+") ? -1 : p.compareToIgnoreCase(q);
      if (c != 0) return c;
    }
    return 0;
  }
}
