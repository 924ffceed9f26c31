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

	public String getTapping() {
		return tapping;
	}

	/**
	 * Setters store the argument unchanged, with no checks, so null strings and any long value
	 * pass through.
	 */
	public void setTapping(String tapping) {
		this.tapping = tapping;
	}

	public String getEaston() {
		return easton;
	}

	public void setEaston(String easton) {
		this.easton = easton;
	}

	public long getSolitary() {
		return solitary;
	}

	public void setSolitary(long solitary) {
		this.solitary = solitary;
	}

	public long getTrains() {
		return trains;
	}

	public void setTrains(long trains) {
		this.trains = trains;
	}

	public long getColombian() {
		return colombian;
	}

	public void setColombian(long colombian) {
		this.colombian = colombian;
	}

	public long getBosses() {
		return bosses;
	}

	public void setBosses(long bosses) {
		this.bosses = bosses;
	}

	public long getSeconded() {
		return seconded;
	}

	public void setSeconded(long seconded) {
		this.seconded = seconded;
	}

	public String getAnime() {
		return anime;
	}

	public void setAnime(String anime) {
		this.anime = anime;
	}

	public String getMandith() {
		return mandith;
	}

	public void setMandith(String mandith) {
		this.mandith = mandith;
	}

	public String getMansukh() {
		return mansukh;
	}

	public void setMansukh(String mansukh) {
		this.mansukh = mansukh;
	}

	public String getArrays() {
		return arrays;
	}

	public void setArrays(String arrays) {
		this.arrays = arrays;
	}

}
