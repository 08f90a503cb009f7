#!/usr/bin/env bash
# Run by Maven in the initialize phase (pom.xml): puts each AAR's classes into target/classes and
# runs Debian's aapt over the app's and the AARs' resources, writing R (for the app, each AAR's
# package and the plug-in packages) and the resource package that Robolectric reads.
set -euo pipefail
T=$1
mkdir -p "$T/classes" "$T/aar-unpacked" "$T/generated-sources/r"
res_args=() packages=(com.welvolio.pluginweatherlib com.brinedor.calendarlib com.brinedor.snakegame)
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar) dir="$T/aar-unpacked/$name"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$T/classes"
    done
  fi
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
  -F "$T/resources.ap_" --extra-packages "$(IFS=:; echo "${packages[*]}")"
