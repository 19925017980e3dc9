#!/usr/bin/env bash
# Copies the first commit's sources of one program into a staging folder that both compilers read,
# leaving out what build/left-out.txt (library internals, for good) and build/not-yet-compiled.txt
# (files that do not compile yet) name. kotlin-maven-plugin takes no per-file filter, hence the copy.
# Usage: stage-sources.sh SRC DEST LISTDIR MODE   (MODE: only=PREFIX or except=PREFIX)
set -euo pipefail
src=$1; dest=$2; lists=$3; mode=$4
rm -rf "$dest"; mkdir -p "$dest"
patterns=()
for l in "$lists"/left-out.txt "$lists"/not-yet-compiled.txt; do
  while read -r p _; do
    [[ -z "$p" || "$p" == \#* ]] || patterns+=("$p")
  done < "$l"
done
n=0
while IFS= read -r -d '' f; do
  rel=${f#"$src"/}
  case $mode in
    only=*) [[ "$rel" == "${mode#only=}"* ]] || continue ;;
    except=*) [[ "$rel" != "${mode#except=}"* ]] || continue ;;
  esac
  skip=
  for p in "${patterns[@]}"; do
    # shellcheck disable=SC2053
    if [[ "$rel" == $p ]]; then skip=1; break; fi
  done
  [ -n "$skip" ] && continue
  mkdir -p "$dest/$(dirname "$rel")"
  cp "$f" "$dest/$rel"
  n=$((n + 1))
done < <(find "$src" -type f \( -name '*.kt' -o -name '*.java' \) -print0)
echo "staged $n source files into $dest"
