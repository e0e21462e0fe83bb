// Stand-in for Scorched Guns' ExoSuitUpgrade: the kind of module an item is.
package top.ribs.scguns.common.exosuit;

public record ExoSuitUpgrade(String getType) {
}
