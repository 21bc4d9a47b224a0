/*
 * Models one question entry with its rate, id, difficulty, type, two knowledge lists and two
 * alternative body objects, all Serializable so the whole graph can be written with Java
 * serialization. The first body type stores its answer as a nested object and its choices as a
 * list of option objects. The second stores its answer as plain text plus a list of strings.
 * Nothing here decides which body is filled: one, both or neither may be set, so readers must
 * check for null.
 */
package com.rennomex.yunxiao.db.beannew;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared in this class or its nested classes, so the JVM derives one from
 * each class's structure. Adding or removing fields changes that value, and data serialized before
 * the change can no longer be read.
 */
public class CuoTiRespModel implements Serializable {
	/**
	 * A double with no range check; any value, including a negative one or one above one, is
	 * stored unchanged.
	 */
	private double misstakeRate;
	private String quesId;
	/**
	 * Difficulty and type are free strings, and no set of allowed values is enforced here.
	 */
	private String difficultyLevel;
	private String quesType;
	private QuesBodyXuanZe quesXuanZe;
	private QuesBodyQiTa quesQiTa;
    /**
     * knowIds and knowledgeTexts are set independently, so nothing here keeps their lengths equal
     * or pairs entry i of one with entry i of the other.
     */
    private List<Integer> knowIds;
    private List<String> knowledgeTexts;

    @Override
    public String toString() {
        // Nested bodies print through their own toString, each of which ends in a newline, so the
        // output spans several lines when a body is set.
        return "CuoTiRespModel{" +
                "misstakeRate=" + misstakeRate +
                ", quesId='" + quesId + '\'' +
                ", difficultyLevel='" + difficultyLevel + '\'' +
                ", quesType='" + quesType + '\'' +
                ", quesXuanZe=" + quesXuanZe +
                ", quesQiTa=" + quesQiTa +
                ", knowIds=" + knowIds +
                ", knowledgeTexts=" + knowledgeTexts +
                '}';
    }

    /**
     * Returns the stored list itself, not a copy, so callers can change this object's contents
     * through it.
     */
    public List<Integer> getKnowIds() {
        return knowIds;
    }

    public void setKnowIds(List<Integer> knowIds) {
        this.knowIds = knowIds;
    }

    public List<String> getKnowledgeTexts() {
        return knowledgeTexts;
    }

    public void setKnowledgeTexts(List<String> knowledgeTexts) {
        this.knowledgeTexts = knowledgeTexts;
    }

    //	选择题错题属性
	public static class QuesBodyXuanZe implements Serializable {
		/**
		 * First field of the nested body type held by quesXuanZe. The text fields below are plain
		 * strings with no defaults, so unset ones stay null.
		 */
		private String id;
		private String quesTitle;
		private String quesText;
		private String quesExplanation;
		private String comment;
		private String analysis;
		private String solution;
		/**
		 * Declared as Object, so any value is accepted. For Java serialization of the enclosing
		 * object to succeed, whatever is stored here must itself be serializable; otherwise
		 * writeObject throws NotSerializableException.
		 */
		private Object quesPicAnswer;
		private Object quesPicExplanation;
		private Object quesTags;
		private String questionType;
		/**
		 * hasChild and childQuestion are also plain Object fields, so no boolean or list type is
		 * imposed on them.
		 */
		private Object hasChild;
		private Object childQuestion;
		/**
		 * A nested object with the same three fields as each option entry but a separate type, so
		 * an answer cannot be placed into the options list, or an option used as the answer,
		 * without copying.
		 */
		private QuesAnswerBean quesAnswer;
		/**
		 * Object-typed, alongside the typed quesOptions list. The two are set independently, and
		 * nothing here keeps them consistent.
		 */
		private Object optionsMap;
		private List<QuesOptionsBean> quesOptions;

		@Override
		public String toString() {
			// Prints the label QuesBodyXuanZeBean and ends with a newline, so each entry in a
			// printed list ends its own line.
			return "QuesBodyXuanZeBean{" +
					"id='" + id + '\'' +
					", quesTitle='" + quesTitle + '\'' +
					", quesText='" + quesText + '\'' +
					", quesExplanation='" + quesExplanation + '\'' +
					", comment='" + comment + '\'' +
					", analysis='" + analysis + '\'' +
					", solution='" + solution + '\'' +
					", quesPicAnswer=" + quesPicAnswer +
					", quesPicExplanation=" + quesPicExplanation +
					", quesTags=" + quesTags +
					", questionType='" + questionType + '\'' +
					", hasChild=" + hasChild +
					", childQuestion=" + childQuestion +
					", quesAnswer=" + quesAnswer +
					", optionsMap=" + optionsMap +
					", quesOptions=" + quesOptions +
					'}'+'\n';
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getQuesTitle() {
			return quesTitle;
		}

		public void setQuesTitle(String quesTitle) {
			this.quesTitle = quesTitle;
		}

		public String getQuesText() {
			return quesText;
		}

		public void setQuesText(String quesText) {
			this.quesText = quesText;
		}

		public String getQuesExplanation() {
			return quesExplanation;
		}

		public void setQuesExplanation(String quesExplanation) {
			this.quesExplanation = quesExplanation;
		}

		public String getComment() {
			return comment;
		}

		public void setComment(String comment) {
			this.comment = comment;
		}

		public String getAnalysis() {
			return analysis;
		}

		public void setAnalysis(String analysis) {
			this.analysis = analysis;
		}

		public String getSolution() {
			return solution;
		}

		public void setSolution(String solution) {
			this.solution = solution;
		}

		public Object getQuesPicAnswer() {
			return quesPicAnswer;
		}

		public void setQuesPicAnswer(Object quesPicAnswer) {
			this.quesPicAnswer = quesPicAnswer;
		}

		public Object getQuesPicExplanation() {
			return quesPicExplanation;
		}

		public void setQuesPicExplanation(Object quesPicExplanation) {
			this.quesPicExplanation = quesPicExplanation;
		}

		public Object getQuesTags() {
			return quesTags;
		}

		public void setQuesTags(Object quesTags) {
			this.quesTags = quesTags;
		}

		public String getQuestionType() {
			return questionType;
		}

		public void setQuestionType(String questionType) {
			this.questionType = questionType;
		}

		public Object getHasChild() {
			return hasChild;
		}

		public void setHasChild(Object hasChild) {
			this.hasChild = hasChild;
		}

		public Object getChildQuestion() {
			return childQuestion;
		}

		public void setChildQuestion(Object childQuestion) {
			this.childQuestion = childQuestion;
		}

		public QuesAnswerBean getQuesAnswer() {
			return quesAnswer;
		}

		public void setQuesAnswer(QuesAnswerBean quesAnswer) {
			this.quesAnswer = quesAnswer;
		}

		public Object getOptionsMap() {
			return optionsMap;
		}

		public void setOptionsMap(Object optionsMap) {
			this.optionsMap = optionsMap;
		}

		public List<QuesOptionsBean> getQuesOptions() {
			return quesOptions;
		}

		public void setQuesOptions(List<QuesOptionsBean> quesOptions) {
			this.quesOptions = quesOptions;
		}

		/**
		 * options, body and no mirror QuesOptionsBean field for field; no is a primitive int and
		 * reads 0 when unset.
		 */
		public static class QuesAnswerBean  implements Serializable {
			private String options;
			private String body;
			private int no;

			@Override
			public String toString() {
				return "QuesAnswerBean{" +
						"options='" + options + '\'' +
						", body='" + body + '\'' +
						", no=" + no +
						'}';
			}

			public String getOptions() {
				return options;
			}

			public void setOptions(String options) {
				this.options = options;
			}

			public String getBody() {
				return body;
			}

			public void setBody(String body) {
				this.body = body;
			}

			public int getNo() {
				return no;
			}

			public void setNo(int no) {
				this.no = no;
			}
		}

		/**
		 * One entry of quesOptions. The int no defaults to 0, so an entry whose number was never
		 * set cannot be told apart from one numbered 0.
		 */
		public static class QuesOptionsBean implements Serializable {
			private String options;
			private String body;
			private int no;

			@Override
			public String toString() {
				return "QuesOptionsBean{" +
						"options='" + options + '\'' +
						", body='" + body + '\'' +
						", no=" + no +
						'}';
			}

			public String getOptions() {
				return options;
			}

			public void setOptions(String options) {
				this.options = options;
			}

			public String getBody() {
				return body;
			}

			public void setBody(String body) {
				this.body = body;
			}

			public int getNo() {
				return no;
			}

			public void setNo(int no) {
				this.no = no;
			}
		}
	}

	//	其他错题属性
	public static class QuesBodyQiTa implements Serializable{
		/**
		 * Fields of the nested body type held by quesQiTa. The first thirteen match QuesBodyXuanZe
		 * by name and type, while the answer here is a plain string, and the type adds
		 * tiankongAnswer, a list of strings, with no options list.
		 */
		private String id;
		private String quesTitle;
		private String quesText;
		private String quesExplanation;
		private String comment;
		private String analysis;
		private String solution;
		private Object quesPicAnswer;
		private Object quesPicExplanation;
		private Object quesTags;
		private String questionType;
		private Object hasChild;
		private Object childQuestion;
		/**
		 * Same name as the answer field in QuesBodyXuanZe but a String, so code reading quesAnswer
		 * must know which body it holds.
		 */
		private String quesAnswer;
		private List<String> tiankongAnswer;

		@Override
		public String toString() {
			// Mirrors the other body's toString, quoting quesAnswer and ending in a newline.
			return "QuesBodyQiTaBean{" +
					"id='" + id + '\'' +
					", quesTitle='" + quesTitle + '\'' +
					", quesText='" + quesText + '\'' +
					", quesExplanation='" + quesExplanation + '\'' +
					", comment='" + comment + '\'' +
					", analysis='" + analysis + '\'' +
					", solution='" + solution + '\'' +
					", quesPicAnswer=" + quesPicAnswer +
					", quesPicExplanation=" + quesPicExplanation +
					", quesTags=" + quesTags +
					", questionType='" + questionType + '\'' +
					", hasChild=" + hasChild +
					", childQuestion=" + childQuestion +
					", quesAnswer='" + quesAnswer + '\'' +
					", tiankongAnswer=" + tiankongAnswer +
					'}'+'\n';
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getQuesTitle() {
			return quesTitle;
		}

		public void setQuesTitle(String quesTitle) {
			this.quesTitle = quesTitle;
		}

		public String getQuesText() {
			return quesText;
		}

		public void setQuesText(String quesText) {
			this.quesText = quesText;
		}

		public String getQuesExplanation() {
			return quesExplanation;
		}

		public void setQuesExplanation(String quesExplanation) {
			this.quesExplanation = quesExplanation;
		}

		public String getComment() {
			return comment;
		}

		public void setComment(String comment) {
			this.comment = comment;
		}

		public String getAnalysis() {
			return analysis;
		}

		public void setAnalysis(String analysis) {
			this.analysis = analysis;
		}

		public String getSolution() {
			return solution;
		}

		public void setSolution(String solution) {
			this.solution = solution;
		}

		public Object getQuesPicAnswer() {
			return quesPicAnswer;
		}

		public void setQuesPicAnswer(Object quesPicAnswer) {
			this.quesPicAnswer = quesPicAnswer;
		}

		public Object getQuesPicExplanation() {
			return quesPicExplanation;
		}

		public void setQuesPicExplanation(Object quesPicExplanation) {
			this.quesPicExplanation = quesPicExplanation;
		}

		public Object getQuesTags() {
			return quesTags;
		}

		public void setQuesTags(Object quesTags) {
			this.quesTags = quesTags;
		}

		public String getQuestionType() {
			return questionType;
		}

		public void setQuestionType(String questionType) {
			this.questionType = questionType;
		}

		public Object getHasChild() {
			return hasChild;
		}

		public void setHasChild(Object hasChild) {
			this.hasChild = hasChild;
		}

		public Object getChildQuestion() {
			return childQuestion;
		}

		public void setChildQuestion(Object childQuestion) {
			this.childQuestion = childQuestion;
		}

		public String getQuesAnswer() {
			return quesAnswer;
		}

		public void setQuesAnswer(String quesAnswer) {
			this.quesAnswer = quesAnswer;
		}

		public List<String> getTiankongAnswer() {
			return tiankongAnswer;
		}

		public void setTiankongAnswer(List<String> tiankongAnswer) {
			this.tiankongAnswer = tiankongAnswer;
		}
	}

	public double getMisstakeRate() {
		return misstakeRate;
	}

	public void setMisstakeRate(double misstakeRate) {
		this.misstakeRate = misstakeRate;
	}

	public String getQuesId() {
		return quesId;
	}

	public void setQuesId(String quesId) {
		this.quesId = quesId;
	}

	public String getDifficultyLevel() {
		return difficultyLevel;
	}

	public void setDifficultyLevel(String difficultyLevel) {
		this.difficultyLevel = difficultyLevel;
	}

	public String getQuesType() {
		return quesType;
	}

	public void setQuesType(String quesType) {
		this.quesType = quesType;
	}

	/**
	 * quesXuanZe and quesQiTa are independent, so setting one does not clear the other.
	 */
	public QuesBodyXuanZe getQuesXuanZe() {
		return quesXuanZe;
	}

	public void setQuesXuanZe(QuesBodyXuanZe quesXuanZe) {
		this.quesXuanZe = quesXuanZe;
	}

	public QuesBodyQiTa getQuesQiTa() {
		return quesQiTa;
	}

	public void setQuesQiTa(QuesBodyQiTa quesQiTa) {
		this.quesQiTa = quesQiTa;
	}

}
