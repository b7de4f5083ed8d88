#!/usr/bin/env bash
# Unpacks the AAR dependencies onto the class paths and compiles the app's manifest and
# resources with Debian's aapt (v1) into R.java and target/resources.ap_.
# Called by Maven (generate-sources) from the project folder; $1 = path of android-all, $2 = build folder.
set -euo pipefail
ANDROID_ALL=${1:-}
FW=/usr/share/android-framework-res/framework-res.apk
for tool in aapt unzip perl javap; do
  command -v $tool >/dev/null || { echo "android-prep: '$tool' is missing (apt-get install -y aapt android-framework-res unzip)" >&2; exit 1; }
done
[ -f "$FW" ] || { echo "android-prep: $FW is missing (apt-get install -y android-framework-res)" >&2; exit 1; }

T=${2:-target}
rm -rf $T/aar $T/aapt $T/generated-sources/r
mkdir -p $T/aar $T/aapt $T/generated-sources/r $T/classes $T/test-classes

# The receiver library's protocol messages (stand-ins in stubs/proto) become protobuf-lite Java.
command -v protoc >/dev/null || { echo "android-prep: 'protoc' is missing (apt-get install -y protobuf-compiler)" >&2; exit 1; }
rm -rf $T/generated-sources/proto && mkdir -p $T/generated-sources/proto
protoc -Istubs/proto --java_out=lite:$T/generated-sources/proto stubs/proto/*.proto

# Framework attributes that aapt v1 (API 29) knows.
aapt dump resources "$FW" 2>/dev/null | grep -o 'android:attr/[A-Za-z_]*' | sed 's|android:attr/||' | sort -u > $T/aapt/fw-attrs.txt

# Drops android:X attributes and <item name="android:X"> unknown to API 29, and rewrites aapt2's <id name=""/>.
clean_xml() {
  perl -0pi -e '
    BEGIN { local $/ = "\n"; open(my $f, "<", "'$T'/aapt/fw-attrs.txt") or die; %k = map { chomp; ($_ => 1) } <$f>; }
    s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
    s{\s*<attr\s+name="android:(\w+)"\s*/>}{ $k{$1} ? $& : "" }ge;
    s{\s*<item\s+name="android:(\w+)"[^>]*>.*?</item>}{ $k{$1} ? $& : "" }gse;
    s{\s+android:(\w+)="[^"]*"}{ $k{$1} ? $& : "" }ge;
  ' "$1"
}

RES_ARGS=()
PKGS=()
unpack() { # $1 = aar dir, $2 = class output dir
  for aar in $(ls "$1"/*.aar 2>/dev/null | sort); do
    name=$(basename "$aar" .aar)
    d=$T/aar/$name
    unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2"
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
    if [ "$2" = "$T/classes" ] && [ -d "$d/res" ]; then
      find "$d/res" -name '*.xml' -print0 | while IFS= read -r -d '' x; do clean_xml "$x"; done
      RES_ARGS+=(-S "$d/res")
      if [ -s "$d/R.txt" ]; then
        PKGS+=($(perl -ne 'print "$1\n" if /package="([^"]+)"/' "$d/AndroidManifest.xml"))
      fi
    fi
  done
}
unpack $T/aars/main $T/classes
unpack $T/aars/test $T/test-classes

cp src/main/AndroidManifest.xml $T/aapt/AndroidManifest.xml
clean_xml $T/aapt/AndroidManifest.xml
# <queries> (API 30) is beyond aapt v1; Robolectric reads the original manifest.
perl -0pi -e 's{\s*<queries>.*?</queries>}{}s' $T/aapt/AndroidManifest.xml

EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M $T/aapt/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" \
  -I "$FW" -J $T/generated-sources/r -F $T/resources.ap_ \
  ${EXTRA:+--extra-packages "$EXTRA"}

# core >= 1.7 declares android:lStar (API 31) in ColorStateListItem; aapt v1 does not know it,
# so it was dropped above and is put back into each R.styleable here.
LSTAR=0x01010647
if [ -n "$ANDROID_ALL" ] && [ -f "$ANDROID_ALL" ]; then
  v=$(javap -constants -cp "$ANDROID_ALL" 'android.R$attr' | perl -ne 'print sprintf("0x%08x", $1) if /int lStar = (\d+);/')
  [ -n "$v" ] && LSTAR=$v
fi
find $T/generated-sources/r -name R.java -print0 | xargs -0 perl tools/patch-styleable.pl "$LSTAR"
