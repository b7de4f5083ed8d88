#!/usr/bin/perl
# Adds android:lStar (id $ARGV[0]) to R.styleable.ColorStateListItem in each R.java given,
# keeping the id array sorted and shifting the index constants behind it.
use strict; use warnings;
my $id = hex(shift @ARGV);
for my $file (@ARGV) {
  local $/; open(my $in, '<', $file) or die; my $s = <$in>; close $in;
  next unless $s =~ /int\[\] ColorStateListItem=\{\s*([^}]*)\}/ || $s =~ /int\[\] ColorStateListItem = \{\s*([^}]*)\}/;
  next if $s =~ /ColorStateListItem_android_lStar/;
  my @ids = map { hex } grep { /\S/ } split /[\s,]+/, $1;
  my $pos = grep { $_ < $id } @ids;
  my @new = (@ids[0 .. $pos - 1], $id, @ids[$pos .. $#ids]);
  my $arr = join(', ', map { sprintf('0x%08x', $_) } @new);
  $s =~ s/(int\[\] ColorStateListItem\s*=\s*\{)[^}]*\}/$1 $arr }/;
  $s =~ s/(public static (?:final )?int ColorStateListItem_(\w+)\s*=\s*)(\d+);/ $1 . ($3 >= $pos ? $3 + 1 : $3) . ";" /ge;
  $s =~ s/(public static (?:final )?int ColorStateListItem_\w+\s*=\s*\d+;)/$1\n      public static final int ColorStateListItem_android_lStar=$pos;/;
  open(my $out, '>', $file) or die; print $out $s; close $out;
}
