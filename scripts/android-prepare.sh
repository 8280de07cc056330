#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AAR dependencies that Maven copied into target/aar
# (their classes go to target/classes, their resources are linked) and target/test-aar (classes
# for the tests only), then runs Debian's aapt to make R.java and the resource apk Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=$PWD/target
unpack() { # unpack AAR_DIR CLASSES_DIR
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -f "$aar" ] || continue
    d=${aar%.aar}
    rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "$aar")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && (cd "$2" && jar xf "$j")
    done
  done
  rm -rf "$2/META-INF"
}
unpack "$t/aar" "$t/classes"
unpack "$t/test-aar" "$t/test-aar/classes"
res=(); pkgs=()
for d in "$t"/aar/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
# The stand-in chat SDK (stubs/java/com/mitenia) reads its resources from src/main/res as com.mitenia.xnlibrary.R.
pkgs+=(com.mitenia.xnlibrary)
mkdir -p "$t/generated-sources/r"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay ${extra:+--extra-packages "$extra"} \
  -J "$t/generated-sources/r" -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$t/resources.ap_"
# The stand-ins for the native libraries that com.solrabex.jni.ConstantsKey and
# com.zaldato.kuplaycamera.ZaldaToCamera load.
jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
mkdir -p "$t/native"
gcc -shared -fPIC -I"$jdk/include" -I"$jdk/include/linux" -o "$t/native/libhao24-jni.so" stubs/native/hao24-jni.c
gcc -shared -fPIC -I"$jdk/include" -I"$jdk/include/linux" -o "$t/native/libkuplaycamera.so" stubs/native/kuplaycamera.c
