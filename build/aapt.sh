#!/usr/bin/env bash
# Unpacks the support AARs and runs aapt over the app's resources and theirs: makes R (the app's
# and each library's) under target/generated-sources/r and the resource apk Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK" ]; then
  echo "aapt or $FRAMEWORK is missing: apt-get install aapt android-framework-res" >&2
  exit 1
fi
unpack() { # $1 = folder of .aar files, $2 = where to unpack them
  rm -rf "$2"; mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$2/$name"
  done
}
unpack target/aar-files target/aars
unpack target/test-aar-files target/test-aars

res=(-S src/main/res)
for lib in design appcompat-v7 recyclerview-v7 cardview-v7 transition coordinatorlayout support-media-compat support-compat; do
  dir="target/aars/com.android.support.$lib/res"
  [ -d "$dir" ] && res+=(-S "$dir")
done
packages=$(for m in target/aars/*/AndroidManifest.xml; do
  sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1
done | sort -u | tr '\n' ':')com.google.android.gms

mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I "$FRAMEWORK" "${res[@]}" -A src/main/assets \
  -J target/generated-sources/r -F target/resources.ap_ --extra-packages "$packages"
