/*
 * Response model for one doctor's details, extending BaseBean and adding a single data object.
 * DataBean groups doctor fields, department fields and hospital fields, plus bindtype, emchatID,
 * examinetime and mailbox, each as a plain String with a getter and setter. Nothing is parsed,
 * checked or defaulted, so counts and times arrive as text and every field is null until set.
 */
package com.galdeno.fuyou.bean;

public class DoctorDetailBean extends BaseBean {

    /**
     * Null until setData, so callers reading fields through getData need a non-null value here
     * first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Kept as a String, so any comparison against expected values is a string comparison done
         * by the caller.
         */
        private String bindtype;
        private String department;
        /**
         * departmentcount, like doctorcount, is text rather than a number. Convert it with care,
         * since an empty or null value cannot be parsed as a number.
         */
        private String departmentcount;
        private String departmentintro;
        private String doctorID;
        private String doctorcount;
        /**
         * doctorheadpic is stored exactly as received; any loading or URI parsing happens
         * elsewhere.
         */
        private String doctorheadpic;
        private String doctorintro;
        private String doctorname;
        private String doctorpost;
        /**
         * An identifier kept as an opaque String; nothing in this class reads or derives it.
         */
        private String emchatID;
        /**
         * examinetime carries no date type or format, so callers must parse it themselves.
         */
        private String examinetime;
        private String hospital;
        /**
         * The hospital fields run from hospital to hospitallevel and are independent strings; no
         * check ties the address, city and level together.
         */
        private String hospitaladdr;
        private String hospitalcity;
        private String hospitalintro;
        private String hospitallevel;
        private String mailbox;
        private String skilled;

        public String getBindtype() {
            return bindtype;
        }

        public void setBindtype(String bindtype) {
            this.bindtype = bindtype;
        }

        public String getDepartment() {
            return department;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public String getDepartmentcount() {
            return departmentcount;
        }

        public void setDepartmentcount(String departmentcount) {
            this.departmentcount = departmentcount;
        }

        public String getDepartmentintro() {
            return departmentintro;
        }

        public void setDepartmentintro(String departmentintro) {
            this.departmentintro = departmentintro;
        }

        /**
         * Getter and setter names keep the field's capitalisation, so doctorID maps to getDoctorID
         * and setDoctorID.
         */
        public String getDoctorID() {
            return doctorID;
        }

        public void setDoctorID(String doctorID) {
            this.doctorID = doctorID;
        }

        public String getDoctorcount() {
            return doctorcount;
        }

        public void setDoctorcount(String doctorcount) {
            this.doctorcount = doctorcount;
        }

        public String getDoctorheadpic() {
            return doctorheadpic;
        }

        public void setDoctorheadpic(String doctorheadpic) {
            this.doctorheadpic = doctorheadpic;
        }

        public String getDoctorintro() {
            return doctorintro;
        }

        public void setDoctorintro(String doctorintro) {
            this.doctorintro = doctorintro;
        }

        public String getDoctorname() {
            return doctorname;
        }

        public void setDoctorname(String doctorname) {
            this.doctorname = doctorname;
        }

        public String getDoctorpost() {
            return doctorpost;
        }

        public void setDoctorpost(String doctorpost) {
            this.doctorpost = doctorpost;
        }

        public String getEmchatID() {
            return emchatID;
        }

        public void setEmchatID(String emchatID) {
            this.emchatID = emchatID;
        }

        public String getExaminetime() {
            return examinetime;
        }

        public void setExaminetime(String examinetime) {
            this.examinetime = examinetime;
        }

        public String getHospital() {
            return hospital;
        }

        public void setHospital(String hospital) {
            this.hospital = hospital;
        }

        public String getHospitaladdr() {
            return hospitaladdr;
        }

        public void setHospitaladdr(String hospitaladdr) {
            this.hospitaladdr = hospitaladdr;
        }

        public String getHospitalcity() {
            return hospitalcity;
        }

        public void setHospitalcity(String hospitalcity) {
            this.hospitalcity = hospitalcity;
        }

        public String getHospitalintro() {
            return hospitalintro;
        }

        public void setHospitalintro(String hospitalintro) {
            this.hospitalintro = hospitalintro;
        }

        public String getHospitallevel() {
            return hospitallevel;
        }

        public void setHospitallevel(String hospitallevel) {
            this.hospitallevel = hospitallevel;
        }

        public String getMailbox() {
            return mailbox;
        }

        public void setMailbox(String mailbox) {
            this.mailbox = mailbox;
        }

        public String getSkilled() {
            return skilled;
        }

        public void setSkilled(String skilled) {
            this.skilled = skilled;
        }
    }
}
