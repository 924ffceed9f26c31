/*
 * Holds one set of settings loaded from preferences by acxiom, which writes the public fields
 * directly. Each field also has a getter and setter pair.
 */
package com.MiteZa.fish.beautiful.background.wallpapers;

public class option {
	/**
	 * Strings start as null and longs as 0; acxiom assigns every field except mansukh. anime is
	 * compared with "RATE" and "AD", and mandith, lowercased, with "both" and "publisher".
	 */
	public String anime;
	public String arrays;
	public long bosses;
	public long colombian;
	public String easton;
	public String mandith;
	public String mansukh;
	public long seconded;
	public long solitary;
	public String tapping;
	public long trains;
	
	
	// Getter and Setter

	public String dakshi() {
		return tapping;
	}

	/**
	 * Setters store the argument unchanged, with no checks, so null strings and any long value
	 * pass through.
	 */
	public void joomla(String tapping) {
		this.tapping = tapping;
	}

	public String prayers() {
		return easton;
	}

	public void argos(String easton) {
		this.easton = easton;
	}

	public long pimp() {
		return solitary;
	}

	public void brahamjeet(long solitary) {
		this.solitary = solitary;
	}

	public long joins() {
		return trains;
	}

	public void visually(long trains) {
		this.trains = trains;
	}

	public long junior() {
		return colombian;
	}

	public void principals(long colombian) {
		this.colombian = colombian;
	}

	public long mohin() {
		return bosses;
	}

	public void treatment(long bosses) {
		this.bosses = bosses;
	}

	public long nihar() {
		return seconded;
	}

	public void also(long seconded) {
		this.seconded = seconded;
	}

	public String receivable() {
		return anime;
	}

	public void turns(String anime) {
		this.anime = anime;
	}

	public String analyzer() {
		return mandith;
	}

	public void vyomaang(String mandith) {
		this.mandith = mandith;
	}

	public String compose() {
		return mansukh;
	}

	public void lose(String mansukh) {
		this.mansukh = mansukh;
	}

	public String sheikh() {
		return arrays;
	}

	public void vatsal(String arrays) {
		this.arrays = arrays;
	}

}
