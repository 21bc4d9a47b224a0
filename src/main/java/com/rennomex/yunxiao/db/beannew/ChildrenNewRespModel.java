/*
 * Carries twelve public string fields describing a student, their class and their school. Four
 * getters, for classNick, schoolNick, studentName and classGradeName, return an empty string when
 * the field is null. studentNo has its own rule, and the other getters return the field as is.
 * Because the fields are public, code that reads them directly bypasses these defaults.
 */
package com.rennomex.yunxiao.db.beannew;

public class ChildrenNewRespModel {

		public String classId;
		public String classNick;
		public String message;
		public String schoolId;
		public String schoolNick;
		public String studentId;
		public String studentImgs;
		public String studentName;
		public String studentNo;
		/**
		 * Kept as a String rather than a boolean, so callers compare its text; no parsing happens
		 * here.
		 */
		public String isNursery;
		public String classGrade;
		public String classGradeName;

		public String getClassId() {
			return classId;
		}

		public void setClassId(String classId) {
			this.classId = classId;
		}

		public String getClassNick() {
			return classNick == null ? "" : classNick;
		}

		public void setClassNick(String classNick) {
			this.classNick = classNick;
		}

		public String getMessage() {
			return message;
		}

		public void setMessage(String message) {
			this.message = message;
		}

		public String getSchoolId() {
			return schoolId;
		}

		public void setSchoolId(String schoolId) {
			this.schoolId = schoolId;
		}

		public String getSchoolNick() {
			return schoolNick==null?"":schoolNick;
		}

		public void setSchoolNick(String schoolNick) {
			this.schoolNick = schoolNick;
		}

		public String getStudentId() {
			return studentId;
		}

		public void setStudentId(String studentId) {
			this.studentId = studentId;
		}

		public String getStudentImgs() {
			return studentImgs;
		}

		public void setStudentImgs(String studentImgs) {
			this.studentImgs = studentImgs;
		}

		public String getStudentName() {
			return studentName == null ? "" : studentName;
		}

		public void setStudentName(String studentName) {
			this.studentName = studentName;
		}

		public String getStudentNo() {
			// Returns the four-letter text null, not an empty string, when the field is null or
			// empty: a null or "" field gives "null", while "A12" gives "A12". The null check runs
			// first, so equals is never called on null.
			return studentNo==null||studentNo.equals("")?"null":studentNo;
		}

		public void setStudentNo(String studentNo) {
			this.studentNo = studentNo;
		}

		public String getIsNursery() {
			return isNursery;
		}

		public void setIsNursery(String isNursery) {
			this.isNursery = isNursery;
		}

		public String getClassGrade() {
			return classGrade;
		}

		public void setClassGrade(String classGrade) {
			this.classGrade = classGrade;
		}

		public String getClassGradeName() {
			return classGradeName == null ? "" : classGradeName;
		}

		public void setClassGradeName(String classGradeName) {
			this.classGradeName = classGradeName;
		}

		@Override
		public String toString() {
			// Prints the raw fields, so a null classNick shows as 'null' here even though its
			// getter returns an empty string.
			return "ChildrenNewRespModel{" +
					"classId='" + classId + '\'' +
					", classNick='" + classNick + '\'' +
					", message='" + message + '\'' +
					", schoolId='" + schoolId + '\'' +
					", schoolNick='" + schoolNick + '\'' +
					", studentId='" + studentId + '\'' +
					", studentImgs='" + studentImgs + '\'' +
					", studentName='" + studentName + '\'' +
					", studentNo='" + studentNo + '\'' +
					", isNursery='" + isNursery + '\'' +
					", classGrade='" + classGrade + '\'' +
					", classGradeName='" + classGradeName + '\'' +
					'}';
		}

	}
