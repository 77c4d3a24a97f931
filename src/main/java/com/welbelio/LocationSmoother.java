/*
 * Two independent filters for location fixes. smoothLocation compares each AMapLocation with the
 * last one it accepted and returns that older fix instead when the jump is too far to explain.
 * filterLocation keeps the previous LocationInfo when a new one looks worse, and gives in once a
 * run of poor fixes has lasted over 30000. It relabels the kept fix through applyFixType, using
 * the fixType it recorded. smoothLocation uses lastSmoothedLocation and lastCallTime.
 * filterLocation uses lastLocation, lastSwitchTime, pendingSince, lastUpdateTime and fixType.
 * reset clears everything except lastUpdateTime and fixType.
 */
package com.welbelio;

import android.location.LocationManager;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;

public final class LocationSmoother {
  LocationInfo lastLocation = null;
  long lastSwitchTime = 0;
  long pendingSince = 0;

  private boolean fixTypeEnabled = true;
  int fixType = 0;
  long lastUpdateTime = 0;
  AMapLocation lastSmoothedLocation = null;
  long lastCallTime = 0;

  /**
   * Changes the type of the held fix in place. If enabled and the fix is recent, types 5 and 6
   * become 4 and other types stay as they are. Otherwise the type becomes fixType, the type of the
   * latest fix that reached the comparison stage.
   */
  private LocationInfo applyFixType(LocationInfo location) {
    if (LocationUtil.isValid(location)) {
      int type = fixType;
      if (fixTypeEnabled && TimeUtil.isRecent(location.getTime())) {
        if (location.getLocationType() == 5 || location.getLocationType() == 6) {
          type = 4;
        } else {
          return location;
        }
      }
      location.setLocationType(type);
    }
    return location;
  }

  public final void reset() {
    lastLocation = null;
    lastSwitchTime = 0;
    pendingSince = 0;
    lastSmoothedLocation = null;
    lastCallTime = 0;
  }

  public final AMapLocation smoothLocation(AMapLocation loc) {
    if (!LocationUtil.isValid(loc)) {
      return loc;
    }

    // A pause of more than 5000 between calls lets the fix through without making it the new
    // baseline.
    long delta = LocationUtil.now() - lastCallTime;
    lastCallTime = LocationUtil.now();
    if (delta > 5000) {
      return loc;
    }

    if (lastSmoothedLocation == null) {
      lastSmoothedLocation = loc;
      return loc;
    }

    // Smoothing applies only when the baseline is type 1 or came from GPS; otherwise the new fix
    // becomes the baseline.
    if (1 != lastSmoothedLocation.getLocationType() &&
            !LocationManager.GPS_PROVIDER.equalsIgnoreCase(lastSmoothedLocation.getProvider())) {
      lastSmoothedLocation = loc;
      return loc;
    }

    if (lastSmoothedLocation.getLatitude() == loc.getLatitude()
            && lastSmoothedLocation.getLongitude() == loc.getLongitude()) {
      lastSmoothedLocation = loc;
      return loc;
    }

    long gap = Math.abs(loc.getTime() - lastSmoothedLocation.getTime());
    // Fixes more than 30000 apart are not compared; the newer one becomes the baseline.
    if (30000 < gap) {
      lastSmoothedLocation = loc;
      return loc;
    }

    // Reject a jump farther than both speeds, both accuracies and a fixed margin can explain
    float allowedJump = (lastSmoothedLocation.getSpeed() + loc.getSpeed()) * gap / 2000.0f;
    // For example, speeds 10 and 20 with a gap of 4000 allow 30*4000/2000 = 60. Accuracies 15 and
    // 25 add 80, so anything beyond 60+80+3000 = 3140 is rejected.
    float dist = LocationUtil.distance(loc, lastSmoothedLocation);
    if (dist > allowedJump + (lastSmoothedLocation.getAccuracy() + loc.getAccuracy()) * 2.0f
            + 3000.0f) {
      // A rejected fix does not replace the baseline, so later far fixes are still measured
      // against it.
      return lastSmoothedLocation;
    } else {
      lastSmoothedLocation = loc;
      return loc;
    }
  }

  public final LocationInfo filterLocation(LocationInfo location) {
    // After more than 30000 without a call, the new fix is accepted with no comparison.
    if (LocationUtil.now() - lastUpdateTime > 30000) {
      lastLocation = location;
      lastUpdateTime = LocationUtil.now();
      return lastLocation;
    }
    lastUpdateTime = LocationUtil.now();

    if (!LocationUtil.isValid(lastLocation) || !LocationUtil.isValid(location)) {
      lastSwitchTime = LocationUtil.now();
      lastLocation = location;
      return location;
    }

    // A repeat of the held timestamp with accuracy under 300 is returned but not stored.
    if (location.getTime() == lastLocation.getTime() && location.getAccuracy() < 300.0f) {
      return location;
    }

    if (LocationManager.GPS_PROVIDER.equals(location.getProvider())) {
      lastSwitchTime = LocationUtil.now();
      lastLocation = location;
      return location;
    }

    if (location.getCityCode() != lastLocation.getCityCode()) {
      lastSwitchTime = LocationUtil.now();
      lastLocation = location;
      return location;
    }

    if (location.getBuildingId() != null
            && !location.getBuildingId().equals(lastLocation.getBuildingId())
            && !TextUtils.isEmpty(location.getBuildingId())) {
      lastSwitchTime = LocationUtil.now();
      lastLocation = location;
      return location;
    }

    // Recorded before any early return below, so applyFixType relabels kept fixes with this new
    // fix's type.
    fixType = location.getLocationType();
    float distance = LocationUtil.distance(location, lastLocation);
    float oldAccuracy = lastLocation.getAccuracy();
    float newAccuracy = location.getAccuracy();
    float accuracyDiff = newAccuracy - oldAccuracy;
    long now = LocationUtil.now();
    long timeDiff = now - lastSwitchTime;

    // A candidate drops from 100 or better to worse than 299, or finds both fixes worse than 299;
    // accuracy values are larger when worse.
    boolean downgrade = oldAccuracy <= 100 && newAccuracy > 299;
    boolean bothBad = oldAccuracy > 299 && newAccuracy > 299;
    boolean candidate = downgrade || bothBad;
    if (candidate) {
      // The first candidate starts the pending timer. For example, poor fixes at 0, 10000 and
      // 20000 return the held fix, and one at 31000 is accepted.
      if (pendingSince == 0) {
        pendingSince = now;
      } else if (now - pendingSince > 30000) {
        lastSwitchTime = now;
        lastLocation = location;
        pendingSince = 0;
        return location;
      }
      return lastLocation = applyFixType(lastLocation);
    }

    // A jump from worse than 299 to under 100 is accepted at once and clears the timer.
    if (newAccuracy < 100 && oldAccuracy > 299) {
      lastSwitchTime = now;
      lastLocation = location;
      pendingSince = 0;
      return location;
    }

    // Only an accuracy of 299 or better ends a pending run.
    if (newAccuracy <= 299) {
      pendingSince = 0;
    }

    // For a tiny move, the new fix is taken only if accuracy improved by over 300 and at least
    // halved. For example, old 600 and new 250 give -350 and a ratio of 2.4, so it is accepted.
    if (distance < 10 && distance > 0.1 && newAccuracy > 5) {
      if (accuracyDiff < -300) {
        if (oldAccuracy / newAccuracy >= 2) {
          lastSwitchTime = now;
          lastLocation = location;
          return location;
        }
        return lastLocation = applyFixType(lastLocation);
      }
      return lastLocation = applyFixType(lastLocation);
    }

    // If accuracy worsened by 300 or more, the new fix is taken only when 30000 have passed since
    // the last switch.
    if (accuracyDiff >= 300) {
      if (timeDiff >= 30000) {
        lastSwitchTime = LocationUtil.now();
        lastLocation = location;
        return location;
      }
      return lastLocation = applyFixType(lastLocation);
    }

    lastSwitchTime = LocationUtil.now();
    lastLocation = location;
    return location;
  }

  public final void setFixTypeEnabled(boolean enabled) {
    fixTypeEnabled = enabled;
  }
}
