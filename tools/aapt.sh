#!/usr/bin/env bash
# Takes the AARs that Maven copied to <build>/aars apart (classes onto the class path, res to aapt)
# and builds R for the app and every library, and the resource apk that Robolectric reads.
set -euo pipefail
T="$1"; FRAMEWORK="$2"
cd "$(dirname "$0")/.."
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/aar"
res_args=(); pkgs=()
for aar in "$T"/aars/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar); dir="$T/aar/$name"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    out="$T/classes"; case "$name" in monitor*|*test*) out="$T/test-classes";; esac
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out"
    touch "$dir"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
# com.belvabex.mpweex.R is the same table under the mini program's package name.
pkgs+=(com.belvabex.mpweex)
extra=$(IFS=:; echo "${pkgs[*]}")
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
# aapt2: res/values/public.xml fixes ids whose type numbers aapt 1 refuses ("First type is not attr").
flat="$T/aapt2"; rm -rf "$flat"; mkdir -p "$flat"; libs=()
for ((i = 1; i < ${#res_args[@]}; i += 2)); do
  aapt2 compile --dir "${res_args[$i]}" -o "$flat/lib$i.zip"; libs+=(-R "$flat/lib$i.zip")
done
aapt2 compile --dir src/main/res -o "$flat/app.zip"
aapt2 link --auto-add-overlay --manifest src/main/AndroidManifest.xml -I "$FRAMEWORK" "${libs[@]}" "$flat/app.zip" \
  ${extra:+--extra-packages "$extra"} "${assets[@]}" --java "$T/generated-sources/r" -o "$T/resources.ap_"
