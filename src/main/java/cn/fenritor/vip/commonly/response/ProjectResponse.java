/*
 * Extends BaseResponse with a list of ProjectMx entries and an integer count tol, both read and
 * written through plain accessors.
 */
package cn.fenritor.vip.commonly.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.commonly.entity.ProjectMx;

import java.util.List;

/**
 * @ClassName ProjectResponse
 * 
 * @Description 查询项目返回类
 */
public class ProjectResponse extends BaseResponse{
	private static final long serialVersionUID = 1L;
	/**
	 * These two fields have no access modifier, so classes in this package can reach them directly
	 * as well as through the accessors.
	 */
	List<ProjectMx> projects;
	int tol;
	public int getTol() {
		return tol;
	}
	public void setTol(int tol) {
		this.tol = tol;
	}
	public List<ProjectMx> getProjects() {
		return projects;
	}
	public void setProjects(List<ProjectMx> projects) {
		this.projects = projects;
	}
}
