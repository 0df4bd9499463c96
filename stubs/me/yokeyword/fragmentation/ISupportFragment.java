/* Small working replacement for Fragmentation (not the library itself): a fragment that
 * SupportActivity can load, show and hide. */
package me.yokeyword.fragmentation;

public interface ISupportFragment {
}
