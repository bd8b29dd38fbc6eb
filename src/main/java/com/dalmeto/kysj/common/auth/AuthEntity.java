/*
 * Holds real-name verification input: the review state, the name and ID number as text, and three
 * PhotoEntity images for the two sides of the ID card and a student card. Each field is reached
 * through its own plain getter and setter, and AuthResult carries the whole object as its data.
 */
package com.dalmeto.kysj.common.auth;

public class AuthEntity {

	private RealNameState realNameState;//实名认证状态
	
	/**
	 * Accessor names keep the underscores of the field names, e.g. getReal_name for real_name and
	 * getId_card for id_card.
	 */
	private String real_name;//实名
	private String id_card;//身份证
	//身份证正面
	private PhotoEntity id_photo_1;
	//身份证背面
	private PhotoEntity id_photo_0;
	//学生证
	private PhotoEntity student_id_photo_1;
	
	
	public RealNameState getRealNameState() {
		return realNameState;
	}
	public void setRealNameState(RealNameState realNameState) {
		this.realNameState = realNameState;
	}
	public String getReal_name() {
		return real_name;
	}
	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}
	public String getId_card() {
		return id_card;
	}
	public void setId_card(String id_card) {
		this.id_card = id_card;
	}
	public PhotoEntity getId_photo_1() {
		return id_photo_1;
	}
	public void setId_photo_1(PhotoEntity id_photo_1) {
		this.id_photo_1 = id_photo_1;
	}
	public PhotoEntity getId_photo_0() {
		return id_photo_0;
	}
	public void setId_photo_0(PhotoEntity id_photo_0) {
		this.id_photo_0 = id_photo_0;
	}
	public PhotoEntity getStudent_id_photo_1() {
		return student_id_photo_1;
	}
	public void setStudent_id_photo_1(PhotoEntity student_id_photo_1) {
		this.student_id_photo_1 = student_id_photo_1;
	}
	
	
	
}
