#!/usr/bin/env bash
# Part of the Maven build (exec-maven-plugin, generate-sources): Maven puts no AAR on a class path and
# has no aapt step, so this unpacks each AAR's classes into target/classes (test AARs into
# target/test-classes), packages the app's and the AARs' resources with Debian's aapt into
# target/app.ap_ (read by Robolectric) and writes the libraries' R classes for javac.
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")/.." && pwd)
stamp=$target/android-build.stamp
if [ -f "$stamp" ] && [ -z "$(find "$root/src/main/res" "$root/src/main/AndroidManifest.xml" "$root/pom.xml" -newer "$stamp" | head -1)" ]; then
  exit 0
fi
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"
res_args=(); packages=()
for kind in main test; do
  dest=$target/classes; [ "$kind" = test ] && dest=$target/test-classes
  for aar in "$target"/aars/$kind/*/*.aar; do
    [ -f "$aar" ] || continue
    name=$(basename "$aar" .aar)
    work=$target/aars/unpacked/$name
    rm -rf "$work"; mkdir -p "$work"
    unzip -qo "$aar" -d "$work"
    [ -f "$work/classes.jar" ] && unzip -qo "$work/classes.jar" -d "$dest"
    for lib in "$work"/libs/*.jar; do [ -f "$lib" ] && unzip -qo "$lib" -d "$dest"; done
    pkg=$(grep -o 'package="[^"]*"' "$work/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    if [ -d "$work/res" ] && [ -n "$(ls -A "$work/res")" ]; then
      # aapt 1 knows neither <id .../> tags nor android:lStar
      find "$work/res" -name '*.xml' -exec sed -i -e 's/<id \([^>]*\)\/>/<item type="id" \1\/>/g' -e 's/ android:lStar="[^"]*"//g' -e '/<attr name="android:lStar"[^>]*\/>/d' {} +
      res_args+=(-S "$work/res")
    fi
    [ -n "$pkg" ] && packages+=("$pkg")
  done
done
gen=$target/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen"
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx com.example | paste -sd: -)
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$target/app.ap_" --extra-packages "$extra"
rm -f "$gen/com/example/R.java"   # the project keeps its own R.java
mkdir -p "$target/test-classes/com/android/tools"
echo "android_resource_apk=$target/app.ap_" > "$target/test-classes/com/android/tools/test_config.properties"
touch "$stamp"
